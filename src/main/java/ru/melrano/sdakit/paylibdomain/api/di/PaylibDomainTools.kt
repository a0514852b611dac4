/*
 * Gathers the domain's services as read-only properties, so one object can hand the payment model,
 * deeplink handling and availability checks to whatever uses the domain.
 */
package ru.melrano.sdakit.paylibdomain.api.di

import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkFactory
import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkParser
import ru.melrano.sdakit.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel
import ru.melrano.sdakit.paylibdomain.api.sbol.interactors.SbolAvailabilityInteractor
import ru.melrano.sdakit.paylibdomain.impl.mobileb.interactors.MobileBPaymentsInteractorImpl
import ru.melrano.sdakit.paylibdomain.impl.mobileb.interactors.OtpCodeInteractorImpl
import ru.melrano.sdakit.paylibdomain.impl.sbp.interactors.SbpBanksInteractor
import ru.melrano.sdakit.paylibdomain.impl.tinkoff.interactors.TinkoffAvailabilityInteractorImpl

/**
 * The payment domain: the payment model, the deeplinks of the return from bank apps and the
 * interactors of the payment ways. Built by DomainToolsComponent.
 */
internal interface PaylibDomainTools {
    val banksInteractor: SbpBanksInteractor
    val deeplinkSupportInteractor: DeeplinkSupportInteractor
    /**
     * This property and the next are typed by implementation classes, so callers depend on those
     * classes directly.
     */
    val moblieBOtpCodeInteractor: OtpCodeInteractorImpl
    val moblieBPaymentsInteractor: MobileBPaymentsInteractorImpl
    val model: PaymentModel
    val paylibDeeplinkFactory: PaylibDeeplinkFactory
    val paylibDeeplinkParser: PaylibDeeplinkParser
    val sbolAccesabilityInteractor: SbolAvailabilityInteractor
    /**
     * This is also an implementation class, even though the api package declares
     * TinkoffAvailabilityInteractor as the interface for this check.
     */
    val tinkoffAvailabilityInteractor: TinkoffAvailabilityInteractorImpl
}
