/*
 * Bundles what the native payment UI needs into one holder: providers for the domain, logging,
 * payment and platform tool components, plus ready objects such as config, analytics, state
 * manager, deeplink handler and certificate verifier. It holds no logic, and every value is a
 * read-only property. The components come as Providers, so a component is fetched through get()
 * when needed rather than at construction.
 */
package ru.melrano.sdakit.paylibnative.ui.di

import javax.inject.Provider

import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler
import ru.melrano.sdakit.paylibdomain.api.di.PaylibDomainTools
import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools
import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibHostRouter
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp.BankAppInteractor
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.StateHolder
import ru.melrano.sdakit.paylibnetwork.api.domain.WebViewCertificateVerifier
import ru.melrano.sdakit.paylibpayment.api.config.InternalConfigProvider
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentTools
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools

/**
 * hostRouter, featureFlags and internalConfigProvider are nullable, so callers must handle their
 * absence. Every other value must be supplied at construction.
 */
internal class PaylibNativeToolsHolder(

    /**
     * Components
     */
    val paylibDomainToolsProvider: Provider<PaylibDomainTools>,
    val paylibLoggingToolsProvider: Provider<PaylibLoggingTools>,
    val paylibPaymentToolsProvider: Provider<PaylibPaymentTools>,
    val paylibPlatformToolsProvider: Provider<PaylibPlatformTools>,

    val config: PaylibConfig,
    val hostRouter: PaylibHostRouter?,
    val featureFlags: PaylibNativeFeatureFlags?,
    val paylibInternalAnalytics: AnalyticsTracker,
    val finishCodeReceiver: FinishCodeReceiver,
    val internalConfigProvider: InternalConfigProvider?,
    val deeplinkHandler: DeeplinkHandler,
    val rootFragmentListenerHolder: StateHolder,
    val paylibStateManager: PaylibStateManager,
    val openBankAppInteractor: BankAppInteractor,
    val webViewCertificateVerifier: WebViewCertificateVerifier
)
