package ru.melrano.sdakit.payliblogging.api.logging

import ru.rustore.sdk.billingclient.provider.logger.internal.InternalRuStorePaymentLogger

/**
 * This factory is used to create an external logger implementation for every module using name
 */
interface ExternalPaylibLoggerFactory {

    /**
     * Method creates external logger implementation
     * @param name - tag associated with module
     */
    fun create(name: String): InternalRuStorePaymentLogger
}
