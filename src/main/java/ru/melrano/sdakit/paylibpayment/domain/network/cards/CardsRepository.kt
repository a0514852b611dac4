package ru.melrano.sdakit.paylibpayment.domain.network.cards

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibpayment.api.network.cards.CardsNetworkClient
import ru.melrano.sdakit.paylibpayment.domain.info.AppInfoProvider
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClient
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat

/**
 * Implementation of [CardsNetworkClient], which has no calls: the saved cards come with an
 * invoice.
 */
internal class CardsRepository(
    private val api: CardsApi,
    private val networkClient: NetworkClient,
    private val infoProvider: AppInfoProvider,
    private val json: JsonStringFormat,
    loggerFactory: PaylibLoggerFactory,
) : CardsNetworkClient
