package ru.melrano.sdakit.paylibnative.ui.utils

import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection

internal object PaymentWayNames {

    /**
     * Converts payment way types to the string names expected by the API, keeping list order.
     */
    fun toApiNames(list: ArrayList<PaymentWaySelection.PaymentWayType>): ArrayList<String> = ArrayList(
        list.map {
            when (it) {
                PaymentWaySelection.PaymentWayType.SBERPAY -> "sberpay"
                PaymentWaySelection.PaymentWayType.BNPL_SBER -> "bistro"
                PaymentWaySelection.PaymentWayType.BNPL_TINKOFF -> "tinkoff_p"
                PaymentWaySelection.PaymentWayType.MOBILE_NUMBER -> "mobile"
                PaymentWaySelection.PaymentWayType.NEW_CARD -> "new"
                PaymentWaySelection.PaymentWayType.CARD -> "card"
            }
        }
    )
}
