package ru.melrano.sdakit.paylibpayment.api.network.entity.products

/**
 * Whether a product can be bought now.
 */
public enum class ProductStatus {
    ACTIVE,
    INACTIVE
}
