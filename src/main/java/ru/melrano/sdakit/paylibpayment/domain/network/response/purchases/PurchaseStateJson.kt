package ru.melrano.sdakit.paylibpayment.domain.network.response.purchases

import kotlinx.serialization.Serializable

@Serializable
internal enum class PurchaseStateJson {
    /**
     * The constant names are the wire values, so renaming one changes what is sent and read.
     */
    CREATED, INVOICE_CREATED, CONFIRMED, PAID, CANCELLED, CONSUMED, CLOSED, TERMINATED
}

/**
 * The state a purchase info request waits for: the backend holds the answer until the purchase
 * reaches it or the wait runs out.
 */
internal object PurchaseStateProvider {
    /**
     * Sent by name, so it must stay the exact constant name, "PAID".
     */
    fun getPurchaseState(): String = PurchaseStateJson.PAID.name
}
