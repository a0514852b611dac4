package ru.melrano.sdakit.paylibnative.ui.common.theme;

/**
 * Returns the name of an unboxed theme enum value.
 */
public final class ThemeNames {
    /**
     * Maps 1 to "DEFAULT_DARK", 2 to "RU_STORE_LIGHT", and any other value, including 0, to the
     * text "null".
     */
    public static String stringValueOf(int i) {
        if (i == 1) {
            return "DEFAULT_DARK";
        }
        // The result is the text "null", not a null reference, so callers can concatenate it
        // directly.
        return i != 2 ? "null" : "RU_STORE_LIGHT";
    }
}
