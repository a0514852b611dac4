package ru.melrano.sdakit.paylibsdk.client

import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler
import ru.melrano.sdakit.paylibnative.api.analytics.CustomPaylibAnalytics
import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags
import ru.melrano.sdakit.paylibnative.ui.di.AdditionalPaylibNativeDependencies
import ru.melrano.sdakit.paylibpayment.api.config.InternalConfigProvider

/** The payment sheet's dependencies: the host's analytics, config and deeplink handler, the SDK's flags. */
internal class PaylibNativePayMethodsDependenciesImpl(
    override val customPaylibAnalytics: CustomPaylibAnalytics,
    override val configProvider: InternalConfigProvider,
    override val deeplinkHandler: DeeplinkHandler,
    override val featureFlags: PaylibNativeFeatureFlags,
) : AdditionalPaylibNativeDependencies
