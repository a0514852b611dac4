package ru.melrano.sdakit.paylibpayment.api.domain.entity

import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceCardPaymentWay

public object SdkData {
    /**
     * Payment ways of a card as [Card.paymentWay] holds them: the 1-based ordinals of
     * [InvoiceCardPaymentWay].
     */
    public object PaymentWay {
        /**
         * Reordering InvoiceCardPaymentWay changes this value; for example, ordinal 2 gives 3.
         */
        public val SBP: Int = InvoiceCardPaymentWay.SBP.ordinal + 1
    }
}
