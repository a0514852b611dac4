package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.analytics.PaylibAnalytics;

/**
 * Builds a PaymentWaysViewModel on each get(), backed by the analytics provider.
 */
public final class PaymentWaysFactory implements Factory {
  public final Provider<PaylibAnalytics> analyticsProvider;

  public PaymentWaysFactory(Provider<PaylibAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new PaymentWaysViewModel(analyticsProvider.get());
  }
}
