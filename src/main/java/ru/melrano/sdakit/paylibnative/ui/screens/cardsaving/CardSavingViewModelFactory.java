/*
 * Supplies Dagger with CardSavingViewModel instances, resolving the router and the analytics
 * tracker only when get() is called.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.cardsaving;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;

/**
 * Dagger factory whose get() builds a CardSavingViewModel from the router and analytics
 * providers.
 */
@SuppressWarnings("rawtypes")
public final class CardSavingViewModelFactory implements Factory {
    public final Provider<InternalPaylibRouter> routerProvider;

    public final Provider<AnalyticsTracker> analyticsProvider;

    public CardSavingViewModelFactory(Provider<InternalPaylibRouter> routerProvider,
                                      Provider<AnalyticsTracker> analyticsProvider) {
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Every call returns a new view model, typed as Object because Factory is raw, so callers cast
     * it; each call resolves the router first, then analytics.
     */
    @Override
    public final Object get() {
        return new CardSavingViewModel(routerProvider.get(), analyticsProvider.get());
    }
}
