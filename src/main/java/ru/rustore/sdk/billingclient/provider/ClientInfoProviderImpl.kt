package ru.rustore.sdk.billingclient.provider

import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider

/** Tells the backend that payments come through the billing client, authorized by the pay token. */
internal class ClientInfoProviderImpl : PaylibClientInfoProvider {
    /**
     * Both values are constants sent as they are, and they are the same for every app.
     */
    override val channel: String = "billingclient"
    override val authConnector: String = "paytoken"
}
