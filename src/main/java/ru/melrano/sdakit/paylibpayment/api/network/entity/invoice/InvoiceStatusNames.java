/*
 * Names the eight invoice status codes and lists them through the shared ordinal helper.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice;

import ru.melrano.sdakit.paylibplatform.utils.EnumOrdinals;

public final class InvoiceStatusNames {
    public static int[] values() {
        // The count 8 equals the number of codes stringValueOf maps.
        return EnumOrdinals.values(8);
    }

    public static String stringValueOf(int i) {
        // For example, 1 maps to "CREATED" and 8 to "WAIT"; any other code gives the string
        // "null".
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? "null" : "WAIT" : "REFUNDED" : "REVERSED" : "CONFIRMED" : "PAID" : "CANCELLED" : "EXECUTED" : "CREATED";
    }
}
