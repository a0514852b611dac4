/*
 * Converts selected payment way types into their API name strings.
 */
package ru.melrano.sdakit.paylibnative.ui.utils

import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection

internal object PaymentWayNames {

    /**
     * Keeps input order and duplicates and returns an empty list for empty input; the when is
     * exhaustive, so a new PaymentWayType fails to compile until it gets a name here.
     */
    fun toApiNames(list: List<PaymentWaySelection.PaymentWayType>): ArrayList<String> = ArrayList(
        list.map {
            when (it) {
                PaymentWaySelection.PaymentWayType.SBERPAY -> "sberpay"
                PaymentWaySelection.PaymentWayType.BISTRO -> "bistro"
                PaymentWaySelection.PaymentWayType.TINKOFF -> "tinkoff_p"
                PaymentWaySelection.PaymentWayType.MOBILE -> "mobile"
                PaymentWaySelection.PaymentWayType.WEBPAY -> "new"
                PaymentWaySelection.PaymentWayType.CARD -> "card"
            }
        }
    )
}
