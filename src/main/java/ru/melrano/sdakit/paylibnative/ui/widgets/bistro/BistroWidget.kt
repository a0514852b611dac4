/*
 * Builds a payment-way row by inflating the bistro layout into itself, checking that its child
 * views exist and wrapping the root and checkbox in a HintItemBinding. Clicks are forwarded to
 * whatever handler is set in widgetHandler. A coroutine can copy the handler's single-widget flag
 * onto the logo view's enabled state. setSelection swaps the selected state, the background and
 * the accessibility announcement together.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.bistro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.pedometer.nogps.R
import android.view.accessibility.AccessibilityEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibnative.ui.databinding.HintItemBinding
import ru.melrano.sdakit.paylibnative.ui.utils.ext.setClickListener
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelectable

internal class BistroWidget @JvmOverloads constructor(
    context: Context,
) : ConstraintLayout(context, null, 0, 0),
    PaymentWaySelectable {

    /**
     * Set by the owner after construction; until then clicks do nothing because of the safe call.
     */
    var widgetHandler: BistroWidgetHandler? = null

    private val binding: HintItemBinding

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.paylib_native_view_widget_bistro, this)

        // These lookups only check that the inflated layout holds each view; a missing one throws
        // during construction, before the binding is built.
        requireChildView<ImageView>(R.id.iv_icon)
        requireChildView<TextView>(R.id.tv_info)
        requireChildView<TextView>(R.id.tv_title)
        val widgetCheckbox = requireChildView<ImageView>(R.id.widget_checkbox)
        binding = HintItemBinding(
            this,
            widgetCheckbox,
        )

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // The handler is read at click time, so one set after init still receives clicks.
        setClickListener { widgetHandler?.onBistroClicked() }
    }

    // Direct child lookup; a missing view fails like generated view binding code.
    private fun <T : View> requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Declared as a member extension, so callers need the widget in scope, e.g. with(widget) {
     * scope.observeSingleWidgetState(handler) }; collection lasts until that scope is cancelled.
     */
    fun CoroutineScope.observeSingleWidgetState(
        handler: BistroWidgetHandler,
    ) {
        launch {
            handler.singleWidgetState().collect { isSingle ->
                binding.logoView.isEnabled = !isSingle
            }
        }
    }

    override fun setSelection(isSelected: Boolean) {
        binding.logoView.isSelected = isSelected
        val background = if (isSelected) {
            R.drawable.paylib_native_bg_widget_selected
        } else {
            R.drawable.paylib_native_bg_widget_unselected
        }
        setBackgroundResource(background)
        // Only selection is announced to accessibility; deselecting sends no event.
        if (isSelected) {
            binding.logoView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        }
    }
}
