package ru.melrano.sdakit.paylibnative.ui.routing

/**
 * The sheet's screens a navigation command names; the unboxed form (ScreenNames)
 * is the ordinal plus one. NONE closes the sheet.
 */
internal enum class Screen {
    LOADING,
    INVOICE_DETAILS,
    MANUAL_UPDATE,
    PAYMENT,
    BANKS,
    CARDS,
    WEB,
    DEEPLINK_RESULT,
    NONE;

    companion object {
        /**
         * The ids in ScreenNames follow this declaration order, so reordering or adding constants
         * needs both changed.
         */
        fun of(id: Int): Screen = valueOf(ScreenNames.name(id))
    }
}
