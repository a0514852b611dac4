package ru.melrano.sdakit.paylibsdk.client.di.utils

import ru.melrano.sdakit.paylibdomain.api.config.PaylibDomainFeatureFlags
import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags

/**
 * The SDK's feature flags, one holder shared by the domain, payment and payment sheet modules:
 * no invoice executed status check, certificate pinning on, the client's channel sent with
 * payments, no request tracing.
 */
internal class PaylibSdkFeatureFlags : PaylibDomainFeatureFlags, PayLibPaymentFeatureFlags, PaylibNativeFeatureFlags {
    /**
     * One instance can serve all three flag interfaces, so changing a value here changes it for
     * every module that reads that flag.
     */
    override fun isCheckInvoiceExecutedStatusEnabled() = false
    override fun isSslPinningEnabled() = true
    override fun isUseChannelAndAuthConnector() = true
    override fun isTracingEnabled() = false
}
