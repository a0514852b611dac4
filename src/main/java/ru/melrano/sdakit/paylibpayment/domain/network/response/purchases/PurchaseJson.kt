/*
 * Holds a purchase record decoded from a network response and turns it into the API's Purchase
 * entity. Most values pass straight through. A missing product id becomes an empty string, and
 * product type mapping is handed to ProductTypeJson. The timestamp text is parsed into a Date, and
 * each purchase state maps one-to-one onto PurchaseState.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.purchases

import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.purchases.Purchase
import ru.melrano.sdakit.paylibpayment.api.network.entity.purchases.PurchaseState
import ru.melrano.sdakit.paylibpayment.domain.network.response.products.ProductTypeJson

/**
 * Every property defaults to null, so keys absent from the JSON decode without error. The
 * visual_amount key is stored as amountLabel.
 */
@Serializable
internal data class PurchaseJson(
    @SerialName("application_code")
    val applicationCode: String? = null,
    @SerialName("purchase_id")
    val purchaseId: String? = null,
    @SerialName("product_id")
    val productId: String? = null,
    @SerialName("product_type")
    val productType: ProductTypeJson? = null,
    @SerialName("invoice_id")
    val invoiceId: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("language")
    val language: String? = null,
    @SerialName("purchase_time")
    val purchaseTime: String? = null,
    @SerialName("order_id")
    val orderId: String? = null,
    @SerialName("visual_amount")
    val amountLabel: String? = null,
    @SerialName("amount")
    val amount: Int? = null,
    @SerialName("currency")
    val currency: String? = null,
    @SerialName("quantity")
    val quantity: Int? = null,
    @SerialName("purchase_state")
    val purchaseState: PurchaseStateJson? = null,
    @SerialName("developer_payload")
    val developerPayload: String? = null,
) {
    /**
     * Only productId is forced non-null here; every other nullable value stays null in the result.
     */
    fun toPurchase(): Purchase =
        Purchase(
            applicationCode = applicationCode,
            purchaseId = purchaseId,
            productId = productId ?: "",
            productType = productType?.toProductType(),
            invoiceId = invoiceId,
            description = description,
            language = language,
            purchaseTime = purchaseTime?.let {
                // A new formatter is built on every call. The pattern expects milliseconds and a
                // numeric zone offset. Text whose start doesn't match makes parse throw
                // ParseException out of toPurchase instead of giving null.
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    Locale.US
                ).parse(it)
            },
            orderId = orderId,
            amountLabel = amountLabel,
            amount = amount,
            currency = currency,
            quantity = quantity,
            purchaseState = when (purchaseState) {
                // This when is used as an expression and lists every PurchaseStateJson constant,
                // so it is exhaustive. Adding a constant to that enum breaks compilation until it
                // is mapped here.
                null -> null
                PurchaseStateJson.CREATED -> PurchaseState.CREATED
                PurchaseStateJson.INVOICE_CREATED -> PurchaseState.INVOICE_CREATED
                PurchaseStateJson.CONFIRMED -> PurchaseState.CONFIRMED
                PurchaseStateJson.PAID -> PurchaseState.PAID
                PurchaseStateJson.CANCELLED -> PurchaseState.CANCELLED
                PurchaseStateJson.CONSUMED -> PurchaseState.CONSUMED
                PurchaseStateJson.CLOSED -> PurchaseState.CLOSED
                PurchaseStateJson.TERMINATED -> PurchaseState.TERMINATED
            },
            developerPayload = developerPayload
        )
}
