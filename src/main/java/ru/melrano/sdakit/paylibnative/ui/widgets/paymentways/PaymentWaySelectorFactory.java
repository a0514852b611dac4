/*
 * The analytics tracker is fetched from its provider at each get(), not in the constructor, and
 * every new selector starts with no way selected.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;

/**
 * Builds a PaymentWaySelectorImpl on each get(), backed by the analytics provider.
 */
public final class PaymentWaySelectorFactory implements Factory {
  public final Provider<AnalyticsTracker> analyticsProvider;

  public PaymentWaySelectorFactory(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new PaymentWaySelectorImpl(analyticsProvider.get());
  }
}
