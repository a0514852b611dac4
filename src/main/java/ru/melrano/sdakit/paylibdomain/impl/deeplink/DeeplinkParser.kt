/*
 * Turns a return link back into a FinishReason. It reads the state parameter, Base64-decodes it
 * and parses its JSON, then rebuilds the source state. The reason is picked from the payment way;
 * for SberPay it also depends on the extra result parameter in the link itself.
 */
package ru.melrano.sdakit.paylibdomain.impl.deeplink

import android.net.Uri
import android.util.Base64
import kotlinx.serialization.json.Json
import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkParser
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.ReturnDeeplinkParseError
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState
import ru.melrano.sdakit.paylibdomain.api.entity.FinishReason
import ru.melrano.sdakit.paylibdomain.api.entity.SberPayState
import ru.melrano.sdakit.paylibdomain.impl.deeplink.DeeplinkFactory.Companion.SBERPAY_RESULT_PARAMETER
import ru.melrano.sdakit.paylibdomain.impl.deeplink.DeeplinkFactory.Companion.STATE_PARAMETER
import ru.melrano.sdakit.paylibdomain.impl.deeplink.entity.DeeplinkDetailsJson
import ru.melrano.sdakit.paylibdomain.impl.deeplink.entity.DeeplinkPaymentWayJson
import ru.melrano.sdakit.paylibdomain.impl.deeplink.entity.SourceStateJson
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory

/**
 * Reads the return deeplink made by [DeeplinkFactory]: a link without the flow's state finishes
 * the flow forcibly; a state that can't be read is a [ReturnDeeplinkParseError].
 */
internal class DeeplinkParser(
    private val json: Json,
    loggerFactory: PaylibLoggerFactory
) : PaylibDeeplinkParser {

    private val logger = loggerFactory.get("DeeplinkParser")

    override fun parseFinishDeeplink(deeplink: String): FinishReason {
        val uri = Uri.parse(deeplink)
        // A link with no state parameter at all ends the flow forcibly instead of failing.
        val encoded = uri.getQueryParameter(STATE_PARAMETER) ?: return FinishReason.Forcibly
        // Both bad Base64 and JSON that doesn't match DeeplinkDetailsJson land in the catch. They
        // are rethrown as a ReturnDeeplinkParseError carrying the raw encoded value.
        val details = try {
            json.decodeFromString(DeeplinkDetailsJson.serializer(), String(Base64.decode(encoded, Base64.URL_SAFE)))
        } catch (e: Exception) {
            throw ReturnDeeplinkParseError("Return deeplink state '$encoded' can't be read: ${e.message}")
        }
        logger.d { "parseFinishDeeplink($deeplink) -> $details" }
        // Without a source state there is nothing to report, so the flow is finished forcibly
        // whatever the payment way.
        val state = details.sourceState?.toSourceState() ?: return FinishReason.Forcibly
        return when (val way = details.deeplinkPaymentType) {
            DeeplinkPaymentWayJson.SbpWay -> FinishReason.SbpPayCompletedWithState(state)
            is DeeplinkPaymentWayJson.Tinkoff -> FinishReason.TinkoffPayCompletedWithState(state, way.isSuccessful)
            // For SberPay the outcome is read from the link's sberpay_result parameter, not from
            // the encoded state.
            DeeplinkPaymentWayJson.SberPayWay -> when (uri.getQueryParameter(SBERPAY_RESULT_PARAMETER)) {
                "success" -> FinishReason.SberPayCompletedWithState(SberPayState.Success, state)
                "cancel" -> FinishReason.SberPayCompletedWithState(SberPayState.Cancelled, state)
                "auth_error" -> FinishReason.SberPayCompletedWithState(SberPayState.ErrorAuth, state)
                "payment_error" -> FinishReason.SberPayCompletedWithState(SberPayState.ErrorPayment, state)
                // A missing result parameter gives the stateless SberPayCompleted and drops the
                // decoded state. An unrecognized value, such as 'timeout', counts as
                // InternalFailed.
                null -> FinishReason.SberPayCompleted
                else -> FinishReason.SberPayCompletedWithState(SberPayState.InternalFailed, state)
            }
        }
    }

    /**
     * Inverse of the factory's conversion: each JSON kind rebuilds the SourceState of the same
     * kind from its fields.
     */
    private fun SourceStateJson.toSourceState(): SourceState = when (this) {
        is SourceStateJson.InvoiceJson -> SourceState.Invoice(invoiceId)
        is SourceStateJson.ProductJson ->
            SourceState.Product(invoiceId, purchaseId, productId, orderId, quantity, developerPayload)
        is SourceStateJson.ApplicationJson ->
            SourceState.Application(applicationId, invoiceId, purchaseId, developerPayload)
    }
}
