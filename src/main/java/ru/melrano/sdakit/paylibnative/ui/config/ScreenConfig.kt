/*
 * Declares what a payment screen reads from its configuration: mode, analytics sink and deeplink
 * handler, which are never null, plus feature flags and an internal config provider, which may be
 * null.
 */
package ru.melrano.sdakit.paylibnative.ui.config

import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler
import ru.melrano.sdakit.paylibnative.api.analytics.CustomPaylibAnalytics
import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags
import ru.melrano.sdakit.paylibpayment.api.config.InternalConfigProvider

internal interface ScreenConfig {
    val configMode: ConfigMode
    val analytics: CustomPaylibAnalytics
    val deeplinkHandler: DeeplinkHandler
    val featureFlags: PaylibNativeFeatureFlags?
    val configProvider: InternalConfigProvider?
}
