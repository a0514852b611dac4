/*
 * Maps product type codes 1 to 4, e.g. 1 to "NON_CONSUMABLE"; any other code gives the string
 * "null".
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.products;

public final class ProductTypeNames {
    public static String stringValueOf(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "APPLICATION" : "SUBSCRIPTION" : "CONSUMABLE" : "NON_CONSUMABLE";
    }
}
