/*
 * Picks, once per provider, the OkHttpClient for payment requests: the injected pinning client, or
 * one built by the factory that checks certificates against platform trust only.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.data.okhttp

import dagger.Lazy

import okhttp3.OkHttpClient

import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags
import ru.melrano.sdakit.paylibpayment.domain.config.PayLibInternalConfig

internal class OkHttpClientProvider(
    private val featureFlags: PayLibPaymentFeatureFlags,
    private val internalConfig: PayLibInternalConfig,
    private val securedOkHttpClient: Lazy<OkHttpClient>,
    private val debugOkHttpClientFactory: DebugOkHttpClientFactory,
) {
    /**
     * The pinning client when SSL pinning is on, else a plain one.
     */
    val client: OkHttpClient by lazy {
        // The flag is read on first access only, so later flag changes keep the same client; Lazy
        // avoids building the pinning client when pinning is off.
        if (featureFlags.isSslPinningEnabled()) securedOkHttpClient.get() else debugOkHttpClientFactory.create()
    }
}
