/*
 * Shows a dialog with a title, two column headers and a list of name/value rows. `create` splits
 * each `NamedValue` into two parallel arrays (name resource ids and floats) stored in the fragment
 * arguments. The lazy properties read those arguments back, and `onViewCreated` rebuilds the pairs
 * for the list adapter. Arguments must be set before any property is first read, which `create`
 * ensures.
 */
package com.bridania.pedometer.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.pedometer.nogps.R
import com.bridania.pedometer.adapters.NamedValueAdapter
import com.bridania.pedometer.databinding.DialogCalculationDataBinding
import com.bridania.pedometer.models.NamedValue

class NamedValuesDialog : DialogFragment() {

    lateinit var binding: DialogCalculationDataBinding

    /**
     * A missing argument falls back to an empty string, so the header text is blank rather than
     * null.
     */
    private val dialogTitle by lazy { arguments?.getString("dialog_title") ?: ""}
    private val columnNameTitle by lazy { arguments?.getString("name_column") ?: ""}
    private val columnValueTitle by lazy { arguments?.getString("value_column") ?: ""}
    private val names by lazy { arguments?.getIntArray("names") ?: intArrayOf()}
    private val values by lazy { arguments?.getFloatArray("values") ?: floatArrayOf()}
    /**
     * Defaults to true when the flag is absent.
     */
    private val isDecimal by lazy { arguments?.getBoolean("is_decimal", true) ?: true}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_calculation_data, container, false)

        // `binding` must be assigned here because `onViewCreated` reads it right after.
        binding = DialogCalculationDataBinding.bind(view)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.tvTitle.text = dialogTitle
        binding.tvNameColumn.text = columnNameTitle
        binding.tvValueColumn.text = columnValueTitle

        // Pairs `names[i]` with `values[i]`, so `values` needs at least as many entries as
        // `names`; `create` writes both from the same array, giving equal lengths.
        val list = names.mapIndexed { i, name ->
            NamedValue(name, values[i])
        }
        // The adapter is only set while an activity is attached; otherwise the list stays empty.
        activity?.let {
            binding.lvNamedValues.adapter = NamedValueAdapter(it, list, isDecimal)
        }

        binding.ibClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {

        fun create(dialogTitle: String?,
                   columnNameTitle: String?,
                   columnValueTitle: String?,
                   values: Array<NamedValue>,
                   isDecimal: Boolean) : NamedValuesDialog {
            val dialog = NamedValuesDialog()
            val args = Bundle()
            args.putString("dialog_title", dialogTitle)
            args.putString("name_column", columnNameTitle)
            args.putString("value_column", columnValueTitle)
            // Names are passed as resource ids, not resolved strings.
            args.putIntArray("names", values.map { it.nameResId }.toIntArray())
            args.putFloatArray("values", values.map { it.value }.toFloatArray())
            args.putBoolean("is_decimal", isDecimal)
            dialog.arguments = args
            return dialog
        }
    }
}
