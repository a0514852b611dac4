package ru.melrano.sdakit.paylibnative.api.presentation

import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode

/**
 * Opens the payment sheet.
 */
interface PaylibNativeRouter {

    /**
     * Opens the sheet for a product: the purchase is created on the backend, its invoice shown and
     * paid; [listener] gets the result once when the sheet ends.
     */
    fun openProductPayment(
        productId: String,
        orderId: String?,
        quantity: Int?,
        developerPayload: String?,
        listener: PaylibResultListener
    )
}

/** The end of a payment sheet: how it ended and the purchase it was about (null before one was created). */
data class PaylibResult(
    val finishCode: PaylibFinishCode,
    val purchaseId: String?,
    val invoiceId: String?
)

/**
 * A fun interface, so hosts can pass a lambda as the listener of openProductPayment.
 */
fun interface PaylibResultListener {
    /**
     * Gets the finish code with the ids the sheet had when it ended.
     */
    fun onResult(result: PaylibResult)
}
