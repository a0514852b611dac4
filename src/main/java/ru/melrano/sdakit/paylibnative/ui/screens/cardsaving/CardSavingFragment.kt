/*
 * Asks whether to save the card before the web payment, using the dialog layout that the manual
 * update screen also uses. The checkbox is shown, the close button is hidden, and the action
 * button becomes Continue. The checkbox feeds CardSavingViewModel's state, and Continue makes the
 * view model move on with that answer.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.cardsaving

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pedometer.nogps.R
import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer
import ru.melrano.sdakit.paylibnative.ui.screens.observe
import ru.melrano.sdakit.paylibnative.ui.screens.screenViewModel
import ru.melrano.sdakit.paylibnative.ui.screens.startParams
import ru.melrano.sdakit.paylibnative.ui.utils.ext.setClickListener
import android.widget.CheckBox
import ru.melrano.sdakit.paylibnative.ui.common.view.PaylibButton
import ru.melrano.sdakit.paylibnative.ui.databinding.PaymentDialogBinding

/** The card saving screen: whether the card paid with on the web form is to be saved. */
internal class CardSavingFragment(
    private val internalDi: InternalDiContainer,
    private val common: CommonDependencies
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        PaymentDialogBinding.inflate(inflater, container, false).root

    /**
     * Views are looked up by id on the inflated root. Only the title goes through
     * PaymentDialogBinding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = screenViewModel<CardSavingViewModel>(internalDi)
        PaymentDialogBinding.bind(view).titleView.setText(R.string.paylib_native_save_card)
        view.findViewById<CheckBox>(R.id.save_card_check).apply {
            visibility = View.VISIBLE
            // Each toggle is pushed to the view model at once, so the value read on Continue is
            // the latest one. For example, checking and then unchecking sends false.
            setOnCheckedChangeListener { _, checked -> viewModel.onSaveCardChecked(checked) }
        }
        view.findViewById<View>(R.id.close_button).visibility = View.GONE
        view.findViewById<PaylibButton>(R.id.action_button).apply {
            text = getString(R.string.paylib_native_continue)
            setClickListener(viewModel::onContinueClick)
        }
    }
}
