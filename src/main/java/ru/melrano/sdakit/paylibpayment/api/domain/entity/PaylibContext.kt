/*
 * Lists the Paylib contexts passed to BackendUrlProvider to update the backend base URL.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

public enum class PaylibContext{
    APPLICATIONS,
    CARDS,
    INVOICE,
    PRODUCTS,
    PURCHASES,
    SUBSCRIPTIONS,
    USERS,
}
