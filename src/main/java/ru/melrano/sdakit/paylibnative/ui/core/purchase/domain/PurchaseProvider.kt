/*
 * Declares one call that returns the current purchase payload, or null.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.domain

import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchasePayload

internal interface PurchaseProvider {
    fun provide(): PurchasePayload?
}
