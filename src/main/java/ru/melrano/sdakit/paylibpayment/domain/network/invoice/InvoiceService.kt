/*
 * Encodes the JSON bodies of invoice POSTs with the shared string format. paymentBody turns a
 * PaymentMethod plus device info into a PaymentRequestJson holding a list of operations, and
 * verificationBody writes a single code and value pair.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.invoice

import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentMethod
import ru.melrano.sdakit.paylibpayment.domain.config.PayLibInternalConfig
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat
import ru.melrano.sdakit.paylibpayment.domain.network.request.invoice.PaymentOperationJson
import ru.melrano.sdakit.paylibpayment.domain.network.request.invoice.PaymentOperationTypeJson
import ru.melrano.sdakit.paylibpayment.domain.network.request.invoice.PaymentRequestJson
import ru.melrano.sdakit.paylibpayment.domain.network.request.invoice.VerificationOperationJson

/**
 * Writes the bodies of the invoice requests. The operation code of a payment names its way as
 * the invoice's payment methods do ("card", "mobile_b", "sbp", ...).
 */
public class InvoiceService(private val config: PayLibInternalConfig, private val json: JsonStringFormat) {

    /**
     * Every branch except WithLoyalty sends one PAYMENT operation; tinkoff_p, sbp and sberpay pass
     * an empty value, and Web passes its save-card flag as true or false. For WithLoyalty,
     * operation 1 maps to PAYMENT and 2 to LOYALTY, and any other number throws
     * IndexOutOfBoundsException.
     */
    internal fun paymentBody(method: PaymentMethod, deviceInfo: Map<String, String>): String {
        fun pay(code: String, value: String) = listOf(PaymentOperationJson(PaymentOperationTypeJson.PAYMENT, code, value))
        val request = when (method) {
            is PaymentMethod.ByCard -> PaymentRequestJson(deviceInfo = deviceInfo, operations = pay("card", method.card.id))
            is PaymentMethod.Mobile -> PaymentRequestJson(deviceInfo = deviceInfo, operations = pay("mobile_b", method.phoneNumber))
            is PaymentMethod.TinkoffPay -> PaymentRequestJson(
                deviceInfo = deviceInfo, operations = pay("tinkoff_p", ""),
                successUrl = method.successUrl, failUrl = method.failUrl
            )
            is PaymentMethod.Sbp -> PaymentRequestJson(deviceInfo = deviceInfo, operations = pay("sbp", ""), returnDeeplink = method.deeplink)
            is PaymentMethod.ViaSberPayLink ->
                PaymentRequestJson(deviceInfo = deviceInfo, operations = pay("sberpay", ""), returnDeeplink = method.returnDeepLink)
            is PaymentMethod.Web -> PaymentRequestJson(deviceInfo = deviceInfo, operations = pay("new", method.isCardShouldBeSaved.toString()))
            is PaymentMethod.WithLoyalty -> PaymentRequestJson(
                deviceInfo = deviceInfo,
                operations = method.operations.map {
                    // operation is the 1-based ordinal of PaymentOperationTypeJson.
                    PaymentOperationJson(PaymentOperationTypeJson.entries[it.operation - 1], it.code, it.value)
                }
            )
        }
        return json.encodeToString(PaymentRequestJson.serializer(), request)
    }

    /**
     * requestSmsWithVerifyCode passes sms with a null value, and verifyPhoneNumber passes
     * phone_number with the number.
     */
    internal fun verificationBody(code: String, value: String?): String =
        json.encodeToString(VerificationOperationJson.serializer(), VerificationOperationJson(code = code, value = value))
}
