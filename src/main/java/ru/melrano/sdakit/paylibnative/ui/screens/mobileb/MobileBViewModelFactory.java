/*
 * Produces a new MobileBViewModel on each get() from four stored providers, resolving the finish
 * code receiver, payments interactor, router and analytics tracker only at that point.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.mobileb;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.mobileb.interactors.MobileBPaymentsInteractor;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.RootContainerComponentImpl;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;

public final class MobileBViewModelFactory implements Factory<MobileBViewModel> {
    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;

    public final Provider<MobileBPaymentsInteractor> interactorProvider;

    public final Provider<InternalPaylibRouter> routerProvider;

    public final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * The interactor parameter has the concrete
     * RootContainerComponentImpl.MobileBPaymentsInteractorProvider type. That type must be
     * assignable to Provider<MobileBPaymentsInteractor> for the field store to compile, so only
     * that provider kind can be passed in.
     */
    public MobileBViewModelFactory(
            Provider<FinishCodeReceiver> finishCodeReceiverProvider,
            RootContainerComponentImpl.MobileBPaymentsInteractorProvider interactorProvider,
            Provider<InternalPaylibRouter> routerProvider,
            Provider<AnalyticsTracker> analyticsProvider
    ) {
        this.finishCodeReceiverProvider = finishCodeReceiverProvider;
        this.interactorProvider = interactorProvider;
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public MobileBViewModel get() {
        // Providers are called left to right in constructor order; an exception from any of them
        // prevents creation.
        return new MobileBViewModel(
                finishCodeReceiverProvider.get(),
                interactorProvider.get(),
                routerProvider.get(),
                analyticsProvider.get()
        );
    }
}
