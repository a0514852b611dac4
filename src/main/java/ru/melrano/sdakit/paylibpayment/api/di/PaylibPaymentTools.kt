/*
 * Exposes the payment module's six network clients. PaylibPaymentComponent implements it and
 * returns the same cached instance of each client on every read.
 */
package ru.melrano.sdakit.paylibpayment.api.di

import ru.melrano.sdakit.paylibpayment.api.network.applications.ApplicationsNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.bistro.BistroNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.cards.CardsNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.invoice.InvoiceNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.products.ProductsNetworkClient
import ru.melrano.sdakit.paylibpayment.api.network.purchases.PurchasesNetworkClient

/**
 * The network clients of the payment module.
 */
public interface PaylibPaymentTools {
    /**
     * Its Java getter is getApplicationNetworkClient, in the singular, which is what
     * PaylibPaymentComponent overrides.
     */
    public val applicationNetworkClient: ApplicationsNetworkClient
    public val bistroNetworkClient: BistroNetworkClient
    public val cardsNetworkClient: CardsNetworkClient
    public val invoiceNetworkClient: InvoiceNetworkClient
    public val productsNetworkClient: ProductsNetworkClient
    public val purchasesNetworkClient: PurchasesNetworkClient
}
