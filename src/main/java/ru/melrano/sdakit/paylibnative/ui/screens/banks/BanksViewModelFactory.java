package ru.melrano.sdakit.paylibnative.ui.screens.banks;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.sbp.interactors.BanksInteractor;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp.BankAppInteractor;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.RootContainerComponentImpl.LoggerFactoryProvider;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter;

/**
 * This class is a generated Dagger factory for creating instances of the {@link BanksViewModel} class.
 */
public final class BanksViewModelFactory implements Factory {
    /**
     * The analytics provider.
     */
    public final Provider<AnalyticsTracker> analytics;

    /**
     * The configuration provider.
     */
    public final Provider<PaylibConfig> config;

    /**
     * The context provider.
     */
    public final Provider<Context> context;

    /**
     * The banks interactor provider.
     */
    public final Provider<BanksInteractor> banksInteractor;

    /**
     * The bank app interactor provider.
     */
    public final Provider<BankAppInteractor> bankAppInteractor;

    /**
     * The finish code receiver provider.
     */
    public final Provider<FinishCodeReceiver> finishCodeReceiver;

    /**
     * The router provider.
     */
    public final Provider<InternalPaylibRouter> router;

    /**
     * The logger factory provider.
     */
    public final Provider<PaylibLoggerFactory> loggerFactory;

    /**
     * Constructs a new BanksViewModelFactory with the given providers.
     *
     * @param analytics          The analytics provider.
     * @param config             The configuration provider.
     * @param context            The context provider.
     * @param banksInteractor    The banks interactor provider.
     * @param bankAppInteractor  The bank app interactor provider.
     * @param finishCodeReceiver The finish code receiver provider.
     * @param router             The router provider.
     * @param loggerFactory      The logger factory provider.
     */
    public BanksViewModelFactory(
            Provider<AnalyticsTracker> analytics,
            Provider<PaylibConfig> config,
            Provider<Context> context,
            Provider<BanksInteractor> banksInteractor,
            Provider<BankAppInteractor> bankAppInteractor,
            Provider<FinishCodeReceiver> finishCodeReceiver,
            DelegateFactory router,
            LoggerFactoryProvider loggerFactory
    ) {
        // Only providers are stored here; resolution happens in get(). That ordering matters for
        // the router, which is passed in as a DelegateFactory.
        this.analytics = analytics;
        this.config = config;
        this.context = context;
        this.banksInteractor = banksInteractor;
        this.bankAppInteractor = bankAppInteractor;
        this.finishCodeReceiver = finishCodeReceiver;
        // The router arrives as a DelegateFactory, Dagger's placeholder for dependency cycles. Its
        // delegate must be set before get() runs, or router.get() fails.
        this.router = router;
        // The logger factory comes from the root container component's provider, not the
        // launcher-level one.
        this.loggerFactory = loggerFactory;
    }

    /**
     * Returns a new instance of the {@link BanksViewModel} class.
     */
    @Override
    public final Object get() {
        // The arguments follow the BanksViewModel constructor order, and each call resolves all
        // eight providers to build a new view model.
        return new BanksViewModel(
                analytics.get(),
                config.get(),
                context.get(),
                banksInteractor.get(),
                bankAppInteractor.get(),
                finishCodeReceiver.get(),
                router.get(),
                loggerFactory.get()
        );
    }
}
