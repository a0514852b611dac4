/*
 * Maps payment method codes 1 to 7 to their names, e.g. 3 to "NEW" and 7 to "SBP".
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice;

public final class AvailablePaymentMethodTypeNames {
    public static String stringValueOf(int i) {
        // Any other code, 0 included, gives the four-letter string "null", not a null reference.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? "null" : "SBP" : "SBERPAY_DEEPLINK" : "SBERPAY" : "TINKOFFPAY" : "NEW" : "MOBILE" : "CARD";
    }
}
