package ru.melrano.sdakit.paylibpayment.api.domain.entity

// serviceCode comes first in equals/hashCode/toString, while the public constructor takes it third
public data class Loyalty private constructor(
    val serviceCode: String,
    val minAmount: Int?,
    val maxAmount: Int?,
    val visualAmount: String?,
    val actionLabel: String?,
    val visualLabel: String?
) {
    /**
     * Here the arguments run min, max, serviceCode. Named arguments keep the two Int? amounts from
     * being swapped with the private order.
     */
    public constructor(
        minAmount: Int?,
        maxAmount: Int?,
        serviceCode: String,
        visualAmount: String?,
        actionLabel: String?,
        visualLabel: String?
    ) : this(serviceCode, minAmount, maxAmount, visualAmount, actionLabel, visualLabel)
}
