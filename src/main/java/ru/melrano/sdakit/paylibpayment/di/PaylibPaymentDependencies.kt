package ru.melrano.sdakit.paylibpayment.di

import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider
import ru.melrano.sdakit.paylibpayment.domain.config.PayLibInternalConfig

/**
 * What the payment module needs from the host: where the backend is, the pay token, who the
 * client is, and its settings.
 */
public interface PaylibPaymentDependencies {
    public val backendUrlProvider: BackendUrlProvider
    public val tokenProvider: PaylibTokenProvider
    public val clientInfoProvider: PaylibClientInfoProvider
    /**
     * The component reads featureFlags and internalConfig eagerly for the HTTP client, and again
     * later through providers.
     */
    public val featureFlags: PayLibPaymentFeatureFlags
    public val internalConfig: PayLibInternalConfig
}
