package ru.rustore.sdk.billingclient.provider.logger.internal

import ru.melrano.sdakit.payliblogging.api.logging.ExternalPaylibLogger

/**
 * The logger that the external logger factory creates for each module tag.
 */
interface InternalRuStorePaymentLogger : ExternalPaylibLogger
