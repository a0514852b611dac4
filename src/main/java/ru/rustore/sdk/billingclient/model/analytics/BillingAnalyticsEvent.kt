/*
 * Defines analytics events for the payment sheet, each with a fixed event name; the error and
 * success events also carry string data built from their constructor arguments.
 */
package ru.rustore.sdk.billingclient.model.analytics

import ru.rustore.sdk.billingclient.model.purchase.PaymentFinishCode
import ru.vk.store.sdk.analytics.event.AnalyticsEvent

sealed class BillingAnalyticsEvent : AnalyticsEvent() {

    object PaySheetLoad : BillingAnalyticsEvent() {
        override val eventName: String get() = "paySheetLoad"
    }

    object PaySheetCancel : BillingAnalyticsEvent() {
        override val eventName: String get() = "paySheetCancel"

    }

    class PaySheetError(
        errorCode: Int? = null,
        messageCode: PaymentFinishCode? = null,
    ) : BillingAnalyticsEvent() {

        override val eventName: String get() = "paySheetError"

        /**
         * toString() turns absent values into the text "null", so PaySheetError() sends "null" for
         * both keys.
         */
        override val eventData = mapOf(
            "error_code" to errorCode.toString(),
            "error_message" to messageCode.toString(),
        )
    }

    class PaySheetPaymentSuccess(
        orderId: String?,
        purchaseId: String,
    ) : BillingAnalyticsEvent() {

        override val eventName: String get() = "paySheetPaymentSuccess"

        /**
         * orderId may be null and then appears as "null", while purchaseId is passed through
         * unchanged.
         */
        override val eventData = mapOf(
            "orderId" to orderId.toString(),
            "purchaseId" to purchaseId,
        )
    }
}
