/*
 * Constructs a MobileConfirmViewModel on each get() call from six providers: five passed in, and
 * the placeholder provider fixed at construction. Each provider is asked for its value only inside
 * get(), in the order the view model constructor takes them.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.mobileb.interactors.MoblieBOtpCodeInteractor;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.RootContainerComponentImpl;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;

/**
 * Builds a new MobileConfirmViewModel per call; the placeholder comes from a fixed internal
 * factory rather than a constructor argument.
 */
public final class MobileConfirmViewModelFactory implements Factory<MobileConfirmViewModel> {
    public final Provider<Context> contextProvider;

    public final Provider<MoblieBOtpCodeInteractor> interactorProvider;

    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;

    public final Provider<InternalPaylibRouter> routerProvider;

    public final Provider<MobileConfirmationPlaceholder> placeholderProvider;

    public final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Takes five providers while the view model needs six, so callers cannot supply the
     * placeholder. The interactor argument must be the
     * RootContainerComponentImpl.MobileBOtpCodeInteractorProvider type, which assigns to
     * Provider<MoblieBOtpCodeInteractor>.
     */
    public MobileConfirmViewModelFactory(Provider<Context> contextProvider,
                                         RootContainerComponentImpl.MobileBOtpCodeInteractorProvider interactorProvider,
                                         Provider<FinishCodeReceiver> finishCodeReceiverProvider,
                                         Provider<InternalPaylibRouter> routerProvider,
                                         Provider<AnalyticsTracker> analyticsProvider
    ) {
        this.contextProvider = contextProvider;
        this.interactorProvider = interactorProvider;
        this.finishCodeReceiverProvider = finishCodeReceiverProvider;
        this.routerProvider = routerProvider;
        // The shared SingletonHolder.INSTANCE is the placeholder provider for every instance of
        // this factory; what its get() returns is decided by that class.
        this.placeholderProvider = MobileConfirmationPlaceholderFactory.SingletonHolder.INSTANCE;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public MobileConfirmViewModel get() {
        // Context is resolved first and analytics last; a throw from any provider leaves no view
        // model.
        return new MobileConfirmViewModel(
                contextProvider.get(),
                interactorProvider.get(),
                finishCodeReceiverProvider.get(),
                routerProvider.get(),
                placeholderProvider.get(),
                analyticsProvider.get()
        );
    }
}
