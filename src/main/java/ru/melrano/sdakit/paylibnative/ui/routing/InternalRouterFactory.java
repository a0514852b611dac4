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
     * The host router provider.
     */
    public final Provider<PaylibHostRouter> hostRouter;

    /**
     * The state manager provider.
     */
    public final Provider<PaylibStateManager> stateManager;

    /**
     * The web payment fragment provider.
     */
    public final Provider<WebPaymentFragment> webPaymentFragment;

    /**
     * The logger factory provider.
     */
    public final Provider<PaylibLoggerFactory> loggerFactory;

    /**
     * Constructs a new InternalRouterFactory with the given dependencies.
     *
     * @param rootContainer        The root container provider.
     * @param hostRouter           The host router provider.
     * @param stateManager         The state manager provider.
     * @param webPaymentFragment   The web payment fragment provider.
     * @param loggerFactory         The logger factory provider.
     */
    public InternalRouterFactory(
            Provider<RootContainerHolder> rootContainer,
            Provider<PaylibHostRouter> hostRouter,
            Provider<PaylibStateManager> stateManager,
            WebPaymentFragmentFactory webPaymentFragment,
            Provider<PaylibLoggerFactory> loggerFactory
    ) {
        // Providers are kept unresolved until get() is called.
        this.rootContainer = rootContainer;
        this.hostRouter = hostRouter;
        this.stateManager = stateManager;
        // A WebPaymentFragmentFactory is stored as the WebPaymentFragment provider.
        this.webPaymentFragment = webPaymentFragment;
        this.loggerFactory = loggerFactory;
    }

    /**
     * Creates a new instance of the {@link InternalRouter} class.
     * The web payment provider itself is handed over, not its value.
     */
    @Override
    public final Object get() {
        // The webPaymentFragment provider is passed on unresolved, so InternalRouter decides when the
        // web payment fragment is built; the other arguments are resolved at this point.
        return new InternalRouter(
                rootContainer.get(),
                hostRouter.get(),
                stateManager.get(),
                webPaymentFragment,
                loggerFactory.get()
        );
    }
}
