package ru.melrano.sdakit.paylibdomain.impl.cards

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibpayment.api.network.cards.CardsNetworkClient

/** The saved cards' backend; the cards themselves come with the invoice (PaymentModel.cards). */
internal class CardsInteractor(
    private val cardsNetworkClient: CardsNetworkClient,
    loggerFactory: PaylibLoggerFactory
)
