package ru.melrano.sdakit.paylibdomain.impl.products

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibpayment.api.network.products.ProductsNetworkClient

/** The products' backend, for the domain's callers. */
internal class ProductsInteractor(
    private val productsNetworkClient: ProductsNetworkClient,
    loggerFactory: PaylibLoggerFactory
)
