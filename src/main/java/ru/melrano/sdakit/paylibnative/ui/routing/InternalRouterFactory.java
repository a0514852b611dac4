package ru.melrano.sdakit.paylibnative.ui.routing;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibHostRouter;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainerHolder;
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.WebPaymentFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.WebPaymentFragment;

/**
 * This class is a generated Dagger factory for creating instances of the {@link InternalRouter} class.
 */
public final class InternalRouterFactory implements Factory {
    /**
     * The root container provider.
     */
    public final Provider<RootContainerHolder> rootContainer;

    /**
     * The router provider.
     */
    public final Provider<PaylibHostRouter> router;

    /**
     * The launcher interactor provider.
     */
    public final Provider<PaylibStateManager> launcherInteractor;

    /**
     * The web payment dependencies provider.
     */
    public final Provider<WebPaymentFragment> webPaymentState;

    /**
     * The logger factory provider.
     */
    public final Provider<PaylibLoggerFactory> loggerFactory;

    /**
     * Constructs a new InternalRouterFactory with the given dependencies.
     *
     * @param rootContainer        The root container provider.
     * @param router               The router provider.
     * @param launcherInteractor   The launcher interactor provider.
     * @param webPaymentState      The web payment dependencies provider.
     * @param loggerFactory         The logger factory provider.
     */
    public InternalRouterFactory(
            Provider<RootContainerHolder> rootContainer,
            Provider<PaylibHostRouter> router,
            Provider<PaylibStateManager> launcherInteractor,
            WebPaymentFragmentFactory webPaymentState,
            Provider<PaylibLoggerFactory> loggerFactory
    ) {
        // Providers are kept unresolved until get() is called.
        this.rootContainer = rootContainer;
        this.router = router;
        this.launcherInteractor = launcherInteractor;
        // A WebPaymentFragmentFactory is stored as the WebPaymentFragment provider.
        this.webPaymentState = webPaymentState;
        this.loggerFactory = loggerFactory;
    }

    /**
     * Creates a new instance of the {@link InternalRouter} class.
     * The web payment provider itself is handed over, not its value.
     */
    @Override
    public final Object get() {
        // The webPaymentState provider is passed on unresolved, so InternalRouter decides when the
        // web payment state is built; the other arguments are resolved at this point.
        return new InternalRouter(
                rootContainer.get(),
                router.get(),
                launcherInteractor.get(),
                webPaymentState,
                loggerFactory.get()
        );
    }
}
