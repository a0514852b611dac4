package ru.melrano.sdakit.paylibsdk.client

import dagger.Lazy
import ru.melrano.sdakit.paylibdomain.api.di.PaylibDomainTools
import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools
import ru.melrano.sdakit.paylibnative.api.di.PaylibNativeTools
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentTools

/**
 * The payment SDK as the billing client built it: [loggingTools], [paymentTools] (network
 * clients), [domainTools], [nativeTools] (the payment sheet). Each part is made on its first get().
 */
class PaylibSdk internal constructor(
    val loggingTools: Lazy<PaylibLoggingTools>,
    val paymentTools: Lazy<PaylibPaymentTools>,
    internal val domainTools: Lazy<PaylibDomainTools>,
    val nativeTools: Lazy<PaylibNativeTools>,
)
