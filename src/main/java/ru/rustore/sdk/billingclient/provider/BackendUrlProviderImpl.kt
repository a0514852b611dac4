package ru.rustore.sdk.billingclient.provider

import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibContext

/**
 * The billing backend's base URL, from the system property `billing.backend.url`; one backend
 * serves every payment context.
 */
internal class BackendUrlProviderImpl : BackendUrlProvider {

    /**
     * The property is read on each access and not cached. While it is unset, every access throws
     * IllegalStateException.
     */
    override val baseUrl: String
        get() = System.getProperty(URL_SETTING)
            ?: throw IllegalStateException("The system property $URL_SETTING holds no billing backend URL")

    override fun baseUrl(paylibContext: PaylibContext) = Unit

    companion object {
        const val URL_SETTING = "billing.backend.url"
    }
}
