package ru.melrano.sdakit.paylibpayment.api.network.entity.products

/**
 * Kind of a product, in the order of ProductTypeNames.
 */
public enum class ProductType {
    /**
     * Ordinal plus one is the ProductTypeNames code: APPLICATION, ordinal 3, is code 4.
     */
    NON_CONSUMABLE,
    CONSUMABLE,
    SUBSCRIPTION,
    APPLICATION
}
