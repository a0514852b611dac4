/*
 * Shows the Tinkoff bank as a selectable payment-way row. It inflates its layout into itself and
 * passes taps to the attached presenter's selectPaymentWay. It shows the selected state through
 * the checkbox and the background, and shows the presenter's busy flag by disabling the checkbox.
 * Taps do nothing until a presenter is assigned.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.tinkoff

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.pedometer.nogps.R
import android.view.accessibility.AccessibilityEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibnative.ui.databinding.PaylibNativeViewWidgetTinkoffBinding
import ru.melrano.sdakit.paylibnative.ui.utils.ext.setClickListener
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelectable

internal class TinkoffWidget(
    context: Context,
) : ConstraintLayout(context, null, 0, 0), PaymentWaySelectable {

    /**
     * Assigned by the owner after construction; the click listener reads it at tap time, so a
     * later assignment still takes effect.
     */
    var presenter: TinkoffPresenter? = null

    private val binding: PaylibNativeViewWidgetTinkoffBinding =
        PaylibNativeViewWidgetTinkoffBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setClickListener { presenter?.selectPaymentWay() }
    }

    override fun setSelection(isSelected: Boolean) {
        binding.widgetCheckbox.isSelected = isSelected
        setBackgroundResource(
            if (isSelected) R.drawable.paylib_native_bg_widget_selected
            else R.drawable.paylib_native_bg_widget_unselected
        )
        // Only selection is announced, so accessibility services report the newly chosen row but
        // not the rows being deselected.
        if (isSelected) {
            binding.widgetCheckbox.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        }
    }

    /** Пока презентер занят, чекбокс недоступен. */
    fun collectBusyState(presenter: TinkoffPresenter, scope: CoroutineScope) {
        // Runs until the scope is cancelled, and each call launches a separate collector, so one
        // call per scope is enough.
        scope.launch {
            presenter.busyState.collect {
                binding.widgetCheckbox.isEnabled = !it
            }
        }
    }
}
