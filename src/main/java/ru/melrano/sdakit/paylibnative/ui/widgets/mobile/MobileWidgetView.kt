/*
 * Android view for the mobile payment option. It inflates its layout, checks the required child
 * views by hand and builds a LogoItemBinding from them. Clicks go to the handler set by bind, and
 * the handler's selectedState toggles whether the logo view is enabled. setSelection, called
 * through PaymentWaySelectable, swaps the background and the selected state.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.mobile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.pedometer.nogps.R
import android.view.accessibility.AccessibilityEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibnative.ui.databinding.LogoItemBinding
import ru.melrano.sdakit.paylibnative.ui.utils.ext.setClickListener
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelectable

internal class MobileWidgetView(context: Context) : ConstraintLayout(context, null, 0, 0),
    PaymentWaySelectable {

    /**
     * Stays null until bind runs, so clicks before then do nothing.
     */
    private var handler: MobileWidgetHandler? = null
    private val binding: LogoItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.paylib_native_view_widget_mobile, this)
        // All views of the layout are required; the first missing one is reported
        var missingId = R.id.iv_icon
        var checkbox: ImageView? = null
        // missingId advances with each view found. If the icon exists but the title does not,
        // missingId stays tv_title, checkbox stays null and the exception names tv_title.
        if (ViewBindings.findChildViewById<ImageView>(this, R.id.iv_icon) != null) {
            missingId = R.id.tv_title
            if (ViewBindings.findChildViewById<TextView>(this, R.id.tv_title) != null) {
                missingId = R.id.widget_checkbox
                checkbox = ViewBindings.findChildViewById(this, R.id.widget_checkbox)
            }
        }
        if (checkbox == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = LogoItemBinding(this, checkbox)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setClickListener {
            handler?.onMobileClicked()
        }
    }

    fun bind(handler: MobileWidgetHandler, scope: CoroutineScope) {
        this.handler = handler
        // Each call starts a new collector tied to the given scope, so it keeps running until that
        // scope is cancelled.
        scope.launch {
            handler.selectedState.collect {
                val isSelected = it
                binding.logoView.isEnabled = !isSelected
            }
        }
    }

    override fun setSelection(isSelected: Boolean) {
        binding.logoView.isSelected = isSelected
        // The background follows selection and is separate from the enabled state driven by
        // selectedState.
        setBackgroundResource(
            if (isSelected) {
                R.drawable.paylib_native_bg_widget_selected
            } else {
                R.drawable.paylib_native_bg_widget_unselected
            }
        )
        if (isSelected) {
            // Only becoming selected is announced; deselection sends no event.
            binding.logoView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        }
    }
}
