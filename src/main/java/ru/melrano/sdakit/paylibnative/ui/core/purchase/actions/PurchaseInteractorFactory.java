/*
 * Dagger factory that builds a PurchaseInteractor from a state holder, the purchases and
 * applications network clients and a logger factory. Each get() asks every provider for its value
 * again and passes the results to a new PurchaseInteractor, so no instance is cached here.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.core.purchase.domain.PaylibStateHolder;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import ru.melrano.sdakit.paylibpayment.api.network.purchases.PurchasesNetworkClient;

public final class PurchaseInteractorFactory implements Factory {
  public final Provider<PaylibStateHolder> stateHolder;
  public final Provider<PurchasesNetworkClient> purchasesClient;
  public final Provider<ApplicationsNetworkClient> applicationsClient;
  public final Provider<PaylibLoggerFactory> loggerFactory;

  public PurchaseInteractorFactory(Provider<PaylibStateHolder> stateHolder,
      Provider<PurchasesNetworkClient> purchasesClient,
      Provider<ApplicationsNetworkClient> applicationsClient,
      Provider<PaylibLoggerFactory> loggerFactory) {
    this.stateHolder = stateHolder;
    this.purchasesClient = purchasesClient;
    this.applicationsClient = applicationsClient;
    this.loggerFactory = loggerFactory;
  }

  @Override
  public Object get() {
    // Arguments are evaluated left to right, so the providers are queried in field order, and that
    // order must match the PurchaseInteractor constructor.
    return new PurchaseInteractor(stateHolder.get(), purchasesClient.get(), applicationsClient.get(), loggerFactory.get());
  }
}
