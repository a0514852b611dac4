/*
 * Builds a standard-mode ScreenConfig from the pay-methods dependencies; every getter reads the
 * dependencies again on each access, while analytics is read once at construction.
 */
package ru.melrano.sdakit.paylibnative.ui.config

import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler
import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags
import ru.melrano.sdakit.paylibnative.ui.di.AdditionalPaylibNativeDependencies
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativePayMethodsDependencies

internal class ScreenConfigImpl(
    private val dependencies: PaylibNativePayMethodsDependencies,
    private val mode: ConfigMode.Standard
) : ScreenConfig {

    override val analytics = dependencies.customPaylibAnalytics

    override val configMode: ConfigMode
        get() = mode

    override val deeplinkHandler: DeeplinkHandler
        get() = dependencies.deeplinkHandler ?: NoOpDeeplinkHandler()

    override val featureFlags: PaylibNativeFeatureFlags?
        get() = dependencies.featureFlags

    override val configProvider
        get() = (dependencies as? AdditionalPaylibNativeDependencies)?.configProvider

    /**
     * Reports every deeplink as unopened: false, or null for the bank-specific call.
     */
    class NoOpDeeplinkHandler : DeeplinkHandler {
        override fun openDeeplink(deeplink: String): Boolean = false

        override fun openDeeplink(deeplink: String, bankId: String?): Boolean? = null

        override fun provideInitialReturnDeepLink(): String = ""
    }
}
