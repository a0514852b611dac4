/*
 * Shows one child view per payment way in a vertical list and keeps those views across updates.
 * show rebuilds every child only when the set of way types differs from the keys of the widgets
 * map. Otherwise it keeps the existing views and only refreshes their selection marks. widgetFor
 * builds each view and hands it the matching handler from the delegate, plus the coroutine scope
 * for the mobile way.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pedometer.nogps.R
import kotlinx.coroutines.CoroutineScope
import ru.melrano.sdakit.paylibnative.ui.utils.ext.setClickListener
import ru.melrano.sdakit.paylibnative.ui.widgets.bistro.BistroWidget
import ru.melrano.sdakit.paylibnative.ui.widgets.mobile.MobileWidgetView
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection.PaymentWayType
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.viewobjects.PaymentWayVO
import ru.melrano.sdakit.paylibnative.ui.widgets.sberpay.SberPayWidget
import ru.melrano.sdakit.paylibnative.ui.widgets.tinkoff.TinkoffWidget
import ru.melrano.sdakit.paylibnative.ui.widgets.webpay.WebPayWidget

/**
 * The invoice screen's list of payment ways: one widget per way the delegate found available, the
 * selected one marked.
 */
internal class PaymentWaysView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Maps each way type to its view; the keys are the type set of the last rebuild.
     */
    private val widgets = mutableMapOf<PaymentWayType, View>()

    init {
        orientation = VERTICAL
    }

    fun show(items: List<PaymentWayVO>, delegate: PaymentWaysDelegate, scope: CoroutineScope) {
        // The comparison is between sets, so order is ignored: [CARD, MOBILE] followed by [MOBILE,
        // CARD] keeps the views in their old order. [CARD] followed by [CARD, MOBILE] recreates
        // even the CARD view. A first call with an empty list matches the empty map and adds
        // nothing.
        if (items.map { it.widget }.toSet() != widgets.keys) {
            // Both are cleared together so that the map keys keep matching the children. With a
            // duplicate type in items, two views are added, but the map keeps only the later one.
            removeAllViews()
            widgets.clear()
            items.forEach { item ->
                val widget = widgetFor(item.widget, delegate, scope)
                widgets[item.widget] = widget
                addView(widget)
            }
        }
        // Runs on every call, rebuilt or not. Views that are not PaymentWaySelectable turn into
        // null through as? and are skipped.
        items.forEach { item -> (widgets[item.widget] as? PaymentWaySelectable)?.setSelection(item.selected) }
    }

    /**
     * The when is used as a value, so it must cover every PaymentWayType, and adding a type fails
     * to compile until it gets a view here.
     */
    private fun widgetFor(type: PaymentWayType, delegate: PaymentWaysDelegate, scope: CoroutineScope): View = when (type) {
        PaymentWayType.BISTRO -> BistroWidget(context).apply { widgetHandler = delegate.bistroWidget }
        PaymentWayType.MOBILE -> MobileWidgetView(context).apply { bind(delegate.mobileWidget, scope) }
        PaymentWayType.SBERPAY -> SberPayWidget(context).apply { presenter = delegate.sberPayWidget }
        PaymentWayType.TINKOFF -> TinkoffWidget(context).apply { presenter = delegate.tinkoffWidget }
        PaymentWayType.WEBPAY -> WebPayWidget(context).apply { presenter = delegate.webPayWidget }
        PaymentWayType.CARD -> CardWayView(context, delegate)
    }

    /** The saved card way: the selected card's number; a click selects the way. */
    private class CardWayView(context: Context, delegate: PaymentWaysDelegate) : TextView(context), PaymentWaySelectable {
        init {
            // The text is read once, from selectedCard's current value. A null card gives empty
            // text, and a later change of card is not shown until show rebuilds the views.
            text = delegate.cardPayWidget.selectedCard.value?.cardNumber
            minHeight = resources.getDimensionPixelSize(R.dimen.paylib_native_button_fixed_height)
            // Horizontal padding is a third of the minimum height on each side; for example, 48 px
            // gives 16 px.
            setPadding(minHeight / 3, 0, minHeight / 3, 0)
            gravity = android.view.Gravity.CENTER_VERTICAL
            // The click only marks the card way selected; the background changes only on a later
            // show call through setSelection.
            setClickListener { delegate.cardPayWidget.setCardSelected(true) }
        }

        override fun setSelection(selected: Boolean) = setBackgroundResource(
            if (selected) R.drawable.paylib_native_bg_widget_selected else R.drawable.paylib_native_bg_widget_unselected
        )
    }
}
