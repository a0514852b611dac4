package ru.melrano.sdakit.paylibsdk.client

import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider
import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentDependencies
import ru.melrano.sdakit.paylibpayment.domain.config.PayLibInternalConfig

/** The payment module's dependencies, from the host's providers and the SDK's feature flags. */
internal class PaylibPaymentDependenciesImpl(
    override val internalConfig: PayLibInternalConfig,
    override val backendUrlProvider: BackendUrlProvider,
    override val clientInfoProvider: PaylibClientInfoProvider,
    override val tokenProvider: PaylibTokenProvider,
    override val featureFlags: PayLibPaymentFeatureFlags,
) : PaylibPaymentDependencies
