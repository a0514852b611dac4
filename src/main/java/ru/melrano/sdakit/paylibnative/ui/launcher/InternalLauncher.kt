package ru.melrano.sdakit.paylibnative.ui.launcher

/** Shows the payment sheet over the host app. */
internal interface InternalLauncher {
    /**
     * May be called more than once per flow, as when a bank app's return deeplink reopens the
     * sheet.
     */
    fun launch()
}
