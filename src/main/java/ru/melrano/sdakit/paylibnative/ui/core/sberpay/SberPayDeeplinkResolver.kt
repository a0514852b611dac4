/*
 * Decides whether SberPay can be offered and opens its payment deeplink. Availability needs both
 * the config flag and the platform support check. Opening a link checks support first, then asks
 * the handler, and reports any failure as a failed Result instead of throwing it.
 */
package ru.melrano.sdakit.paylibnative.ui.core.sberpay

import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler
import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkFactory
import ru.melrano.sdakit.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor
import ru.melrano.sdakit.paylibdomain.api.sbol.interactors.SbolAvailabilityInteractor
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager

internal class SberPayDeeplinkResolver(
    val stateManager: PaylibStateManager,
    val deeplinkHandler: DeeplinkHandler,
    val deeplinkFactory: PaylibDeeplinkFactory,
    private val sbolAvailabilityInteractor: SbolAvailabilityInteractor,
    private val deeplinkSupportInteractor: DeeplinkSupportInteractor,
    private val config: PaylibConfig,
    loggerFactory: PaylibLoggerFactory
) {
    val logger = loggerFactory.get("SberPayDeeplinkResolver")

    /**
     * Short-circuits: when the config flag is off, the availability interactor is never queried.
     */
    fun isSberPayAvailable(): Boolean =
        config.isSberPayEnabled && sbolAvailabilityInteractor.isSbolSupported()

    /**
     * Returns success(false) for an unsupported link, success with the handler's answer otherwise,
     * and a logged failure holding SberPayDeeplinkError if a check or open call throws.
     */
    fun openSberPayDeeplink(payDeeplink: String): Result<Boolean> {
        return runCatching {
            logger.d { "openSberPayDeeplink: payDeeplink($payDeeplink)" }
            runCatching {
                if (deeplinkSupportInteractor.isDeepLinkSupported(payDeeplink)) {
                    // Falls back to the plain call when the handler gives no answer
                    deeplinkHandler.openDeeplink(payDeeplink, null)
                        ?: deeplinkHandler.openDeeplink(payDeeplink)
                } else {
                    false
                }
            }.getOrElse {
                // Converted so the outer runCatching always fails with SberPayDeeplinkError, whose
                // message copies the cause's message.
                throw SberPayDeeplinkError(it)
            }
        }.onFailure { error ->
            logger.e(error) { error.message + "openSberPayDeeplink: " }
        }
    }

    class SberPayDeeplinkError : RuntimeException {

        constructor(cause: Throwable) : super(cause.message, cause)
        constructor(message: String) : super(message, null)
    }
}
