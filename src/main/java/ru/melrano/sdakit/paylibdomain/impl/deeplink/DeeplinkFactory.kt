/*
 * Builds the return link in three steps: it serializes the payment details to JSON, Base64-encodes
 * the JSON URL-safe without padding or line breaks, and appends the result as one query parameter
 * to the caller's base link. DeeplinkParser imports the companion constants and reads the same
 * parameter back. A change to a parameter name or to the encoding therefore has to be mirrored
 * there.
 */
package ru.melrano.sdakit.paylibdomain.impl.deeplink

import android.net.Uri
import android.util.Base64
import kotlinx.serialization.json.Json
import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkFactory
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkDetails
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkPaymentType
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.ReturnDeeplinkParseError
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState
import ru.melrano.sdakit.paylibdomain.impl.deeplink.entity.DeeplinkDetailsJson
import ru.melrano.sdakit.paylibdomain.impl.deeplink.entity.DeeplinkPaymentWayJson
import ru.melrano.sdakit.paylibdomain.impl.deeplink.entity.SourceStateJson
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory

/**
 * The return deeplink a bank app opens after the payment: the app's base deeplink with the flow's
 * state and the payment way in the [STATE_PARAMETER] query parameter (JSON, Base64 for the URL).
 */
internal class DeeplinkFactory(
    private val json: Json,
    loggerFactory: PaylibLoggerFactory
) : PaylibDeeplinkFactory {

    private val logger = loggerFactory.get("DeeplinkFactory")

    override fun createDeeplink(baseDeeplink: String, details: DeeplinkDetails): String {
        val base = Uri.parse(baseDeeplink)
        // A base link without a scheme is refused before any encoding. For example,
        // 'paylib/return' parses with a null scheme and throws.
        if (base.scheme.isNullOrEmpty()) throw ReturnDeeplinkParseError("Return deeplink '$baseDeeplink' has no scheme")
        val payload = json.encodeToString(DeeplinkDetailsJson.serializer(), details.toJson())
        // URL_SAFE replaces '+' and '/' with '-' and '_' so the value fits in a query string.
        // NO_WRAP keeps it on one line.
        val encoded = Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        // buildUpon keeps any query parameters the base link already has and adds the state after
        // them, percent-encoded as needed.
        return base.buildUpon().appendQueryParameter(STATE_PARAMETER, encoded).build().toString()
            .also { logger.d { "createDeeplink($details) -> $it" } }
    }

    private fun DeeplinkDetails.toJson() = DeeplinkDetailsJson(
        sourceState = when (val state = sourceState) {
            is SourceState.Invoice -> SourceStateJson.InvoiceJson(state.invoiceId)
            is SourceState.Product -> SourceStateJson.ProductJson(
                state.invoiceId, state.purchaseId, state.productId, state.orderId, state.quantity, state.developerPayload
            )
            is SourceState.Application -> SourceStateJson.ApplicationJson(
                state.invoiceId, state.purchaseId, state.applicationId, state.developerPayload
            )
            // A missing source state stays null in the JSON. The parser then finishes the flow
            // forcibly.
            null -> null
        },
        deeplinkPaymentType = when (val type = deeplinkPaymentType) {
            // Only the Tinkoff way carries data, its success flag. The other ways map to single
            // objects.
            DeeplinkPaymentType.Sberpay -> DeeplinkPaymentWayJson.SberPayWay
            DeeplinkPaymentType.Sbp -> DeeplinkPaymentWayJson.SbpWay
            is DeeplinkPaymentType.Tinkoff -> DeeplinkPaymentWayJson.Tinkoff(type.isSuccessful)
        }
    )

    companion object {
        const val STATE_PARAMETER = "paylib_state"
        /** Added by the SberPay app to the return deeplink: success, cancel, auth_error, payment_error. */
        const val SBERPAY_RESULT_PARAMETER = "sberpay_result"
    }
}
