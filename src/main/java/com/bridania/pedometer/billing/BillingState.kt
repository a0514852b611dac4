/*
 * Immutable billing screen state: a loading flag, the products to show and an optional snackbar
 * string resource id.
 */
package com.bridania.pedometer.billing

import ru.rustore.sdk.billingclient.model.product.Product

data class BillingState(
    val isLoading: Boolean = false,
    val products: List<Product> = listOf(),
    val snackbarResId: Int? = null
) {
    init {
        products.isEmpty()
    }
}
