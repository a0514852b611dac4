package ru.melrano.sdakit.paylibnative.ui.core.purchase.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.core.purchase.domain.PurchaseProvider;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.RootContainerComponentImpl;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import ru.melrano.sdakit.paylibpayment.api.network.purchases.PurchasesNetworkClient;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.domain.PurchaseProviderImplFactory;

/**
 * Dagger factory for PurchaseStateReader; each get() resolves all four providers again and returns a
 * fresh instance.
 */
public final class PurchaseStateReaderFactory implements Factory {
  /**
   * These are held as providers and asked again on each get(). Whether two readers share an object
   * depends on each provider.
   */
  public final Provider<PurchaseProvider> purchaseProvider;
  public final Provider<PurchasesNetworkClient> purchasesClient;
  public final Provider<ApplicationsNetworkClient> applicationsClient;
  public final Provider<PaylibLoggerFactory> loggerFactory;

  /**
   * Parameters are the concrete provider types that satisfy the Provider fields below; the logger
   * provider is raw, so its element type is checked only when get() passes it on.
   */
  public PurchaseStateReaderFactory(PurchaseProviderImplFactory purchaseProvider,
      RootContainerComponentImpl.PurchasesNetworkClientProvider purchasesClient,
      RootContainerComponentImpl.ApplicationsNetworkClientProvider applicationsClient,
      Provider loggerFactory) {
    // PurchaseProviderImplFactory builds a new PurchaseProviderImpl on every get(), so each reader
    // gets its own purchase provider.
    this.purchaseProvider = purchaseProvider;
    this.purchasesClient = purchasesClient;
    this.applicationsClient = applicationsClient;
    this.loggerFactory = loggerFactory;
  }

  /**
   * Nothing is cached here. Two get() calls give two readers, each with its own logger.
   */
  @Override
  public Object get() {
    // The argument order must match the PurchaseStateReader constructor; the two network clients
    // share no type, but swapping the provider fields would still break compilation.
    return new PurchaseStateReader(purchaseProvider.get(), purchasesClient.get(), applicationsClient.get(), loggerFactory.get());
  }
}
