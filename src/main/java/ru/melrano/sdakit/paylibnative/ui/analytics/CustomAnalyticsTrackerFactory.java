/*
 * Creates a CustomAnalyticsTracker around the custom analytics object supplied by the native
 * component's provider, fetching that object anew for each get() call.
 */
package ru.melrano.sdakit.paylibnative.ui.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnative.api.analytics.CustomPaylibAnalytics;
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeComponent;

/**
 * Dagger factory for creating instances of {@link CustomAnalyticsTracker}
 */
public final class CustomAnalyticsTrackerFactory implements Factory {

    public final Provider<CustomPaylibAnalytics> customAnalyticsProvider;

    /**
     * Only the component's nested CustomPaylibAnalyticsProvider is accepted, so that provider is
     * the sole source feeding this factory.
     */
    public CustomAnalyticsTrackerFactory(PaylibNativeComponent.CustomPaylibAnalyticsProvider customAnalyticsProvider) {
        this.customAnalyticsProvider = customAnalyticsProvider;
    }

    @Override
    public final Object get() {
        return new CustomAnalyticsTracker(customAnalyticsProvider.get());
    }
}
