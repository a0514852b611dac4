/*
 * Declares an empty class that ProductsNetworkClientImpl receives in its constructor.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.products

public class ProductsUrlPathProvider
