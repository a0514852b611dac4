/*
 * View helpers for the payment screens. They wrap click listeners in a DebouncedClickListener,
 * focus an EditText and force the soft keyboard open, and fill the invoice header of a
 * PaymentSourceBinding. The header shows the icon, title and amount, and uses theme-attribute
 * resources when the invoice is not defined or has no icon.
 */
package ru.melrano.sdakit.paylibnative.ui.utils.ext

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.pedometer.nogps.R
import ru.melrano.sdakit.paylibnative.ui.databinding.PaymentSourceBinding
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceVO

internal fun View.setClickListener(listener: () -> Unit) {
    setOnClickListener(DebouncedClickListener { listener() })
}

internal fun EditText.showKeyboard() {

    // Focus comes first because the input method shows the keyboard for the focused view.
    requestFocus()
    val imm = context.applicationContext.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

internal fun bindInvoiceHeader(binding: PaymentSourceBinding, requestManager: RequestManager, invoice: InvoiceVO?, isInvoiceDefined: Boolean) = with(binding) {
    // A null invoice makes the icon null, isNullOrBlank returns true, and the themed fallback icon
    // is used.
    if (!invoice?.icon.isNullOrBlank() && isInvoiceDefined) {
        requestManager
            .load(invoice?.icon)
            .priority(Priority.HIGH)
            .into(iconView)
    } else {
        // Passing true resolves references, so resourceId holds the final drawable id rather than
        // an attribute reference.
        val value = TypedValue()
        rootView.context.theme.resolveAttribute(
            R.attr.paylib_native_invoice_icon,
            value,
            true
        )
        iconView.setImageResource(value.resourceId)
    }
    // When the invoice is defined but null, the title becomes null and the view is cleared.
    titleView.text = if (isInvoiceDefined) {
        invoice?.title
    } else {
        val value = TypedValue()
        rootView.context.theme.resolveAttribute(
            R.attr.paylib_native_header_title,
            value,
            true
        )
        rootView.context.getString(value.resourceId)
    }
    // The amount is set whatever isInvoiceDefined is, so a null invoice clears it.
    amountView.text = invoice?.visibleAmount
}
