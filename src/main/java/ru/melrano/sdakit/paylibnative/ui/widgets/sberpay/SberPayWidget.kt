/*
 * Shows the SberPay option as a full-width row whose clicks go to an attached presenter, or are
 * ignored while none is set. Selection swaps the checkbox state and the row background. Observing
 * a controller keeps the checkbox enabled only while its state reports false.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.sberpay

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.pedometer.nogps.R
import android.view.accessibility.AccessibilityEvent
import ru.melrano.sdakit.paylibnative.ui.databinding.SberpayItemBinding
import ru.melrano.sdakit.paylibnative.ui.utils.ext.setClickListener
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelectable

internal class SberPayWidget(
    context: Context,
) : ConstraintLayout(context, null, 0, 0),
    PaymentWaySelectable {

    private val binding =
        SberpayItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.paylib_native_view_widget_sberpay, this))

    var presenter : SberPayController? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setClickListener {
            presenter?.onWidgetClick()
        }
    }

    override fun setSelection(value: Boolean) {
        binding.widgetCheckbox.isSelected = value
        setBackgroundResource(
            if (value) R.drawable.paylib_native_bg_widget_selected
            else R.drawable.paylib_native_bg_widget_unselected
        )

        // Announces the selection to accessibility services only when the row becomes selected,
        // not on deselection.
        if (value) binding.widgetCheckbox.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

    suspend fun observeEnabledState(controller: SberPayController) {
        // Suspends for as long as the flow is collected, and a true value disables the checkbox.
        controller.state.collect { disabled ->
            binding.widgetCheckbox.isEnabled = !disabled
        }
    }
}
