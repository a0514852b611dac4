/*
 * Maps an integer finish-reason code to its text name, for codes 1 through 5.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult;

public final class FinishReasonNames {
    public static String stringValueOf(int reason) {
        if (reason == 1) {
            return "SUCCESS";
        } else if (reason == 2) {
            return "CANCEL";
        } else if (reason == 3) {
            return "FAILED";
        } else if (reason == 4) {
            return "UNKNOWN_LINK";
        } else if (reason == 5) {
            return "TIMEOUT";
        } else {
            // Any other code, including 0 or a negative number, gives the four-letter text "null",
            // not a null reference.
            return "null";
        }
    }
}
