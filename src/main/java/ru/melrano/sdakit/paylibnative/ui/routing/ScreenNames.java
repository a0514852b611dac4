/*
 * Converts routing screens between the ints 1 to 9 and their constant names, in both directions.
 * name and stringValueOf map an int to a name and differ only for ints outside that range; valueOf
 * maps back, so valueOf(name(i)) equals i for each i from 1 to 9.
 */
package ru.melrano.sdakit.paylibnative.ui.routing;

import ru.melrano.sdakit.paylibplatform.utils.EnumOrdinals;

/**
 * Maps the 1-based ordinals of the routing screens to their names and back.
 */
public final class ScreenNames {
    /**
     * Passes the count 9 to EnumOrdinals, matching the nine names handled below.
     */
    public static int[] values() {
        return EnumOrdinals.values(9);
    }

    public static String name(int i) {
        if (i == 1) {
            return "LOADING";
        }
        if (i == 2) {
            return "INVOICE_DETAILS";
        }
        if (i == 3) {
            return "MANUAL_UPDATE";
        }
        if (i == 4) {
            return "PAYMENT";
        }
        if (i == 5) {
            return "BANKS";
        }
        if (i == 6) {
            return "CARDS";
        }
        if (i == 7) {
            return "WEB";
        }
        if (i == 8) {
            return "DEEPLINK_RESULT";
        }
        // Any int outside 1 to 9 reaches this point and ends in a NullPointerException, since
        // throw null throws one.
        if (i != 9) {
            throw null;
        }
        return "NONE";
    }

    public static String stringValueOf(int i) {
        if (i == 1) {
            return "LOADING";
        }
        if (i == 2) {
            return "INVOICE_DETAILS";
        }
        if (i == 3) {
            return "MANUAL_UPDATE";
        }
        if (i == 4) {
            return "PAYMENT";
        }
        if (i == 5) {
            return "BANKS";
        }
        if (i == 6) {
            return "CARDS";
        }
        if (i == 7) {
            return "WEB";
        }
        if (i == 8) {
            return "DEEPLINK_RESULT";
        }
        if (i == 9) {
            return "NONE";
        }
        // Unlike name, an unknown int is not an error here: stringValueOf(10) returns the text
        // "null".
        return "null";
    }

    /**
     * Matching is exact and case-sensitive, so "WEB" gives 7 while "web" throws.
     */
    public static int valueOf(String s) {
        if (s == null) {
            throw new NullPointerException("Name is null");
        }
        if (s.equals("LOADING")) {
            return 1;
        }
        if (s.equals("INVOICE_DETAILS")) {
            return 2;
        }
        if (s.equals("MANUAL_UPDATE")) {
            return 3;
        }
        if (s.equals("PAYMENT")) {
            return 4;
        }
        if (s.equals("BANKS")) {
            return 5;
        }
        if (s.equals("CARDS")) {
            return 6;
        }
        if (s.equals("WEB")) {
            return 7;
        }
        if (s.equals("DEEPLINK_RESULT")) {
            return 8;
        }
        // An unknown name fails with an IllegalArgumentException whose message ends with that
        // name.
        if (!s.equals("NONE")) {
            throw new IllegalArgumentException("No enum constant ru.melrano.sdakit.paylibnative.ui.routing.b."
                    .concat(s));
        }
        return 9;
    }
}
