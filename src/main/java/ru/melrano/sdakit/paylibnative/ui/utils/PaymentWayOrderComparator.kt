/*
 * Orders payment way types by their position in a given list.
 */
package ru.melrano.sdakit.paylibnative.ui.utils

import java.util.Comparator

import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection

internal class PaymentWayOrderComparator<T>(
    private val order: List<PaymentWaySelection.PaymentWayType>
) : Comparator<PaymentWaySelection.PaymentWayType> {

    override fun compare(
        first: PaymentWaySelection.PaymentWayType?,
        second: PaymentWaySelection.PaymentWayType?
    ): Int {
        // Types missing from order, or null, get Int.MAX_VALUE, sort after every listed one and
        // tie with each other; with order [CARD, SBERPAY], CARD is 0 and MOBILE is MAX_VALUE.
        val position1 = order.indexOf(first).takeIf { it != -1 } ?: Int.MAX_VALUE
        val position2 = order.indexOf(second).takeIf { it != -1 } ?: Int.MAX_VALUE
        return compareValues(position1, position2)
    }
}
