package ru.melrano.sdakit.paylibsdk.client

import dagger.Lazy
import ru.melrano.sdakit.paylibdomain.api.di.PaylibDomainTools
import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools
import ru.melrano.sdakit.paylibnative.api.di.PaylibNativeTools
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentTools

/**
 * The payment SDK as the billing client built it: [a] logging, [b] payment (network clients),
 * [c] domain, [d] the payment sheet. Each part is made on its first get().
 */
class PaylibSdk internal constructor(
    val a: Lazy<PaylibLoggingTools>,
    val b: Lazy<PaylibPaymentTools>,
    internal val c: Lazy<PaylibDomainTools>,
    val d: Lazy<PaylibNativeTools>,
)
