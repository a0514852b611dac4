package ru.melrano.sdakit.paylibnative.ui.launcher.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeComponent.PaymentModelProvider;

/**
 * This class is a generated Dagger factory for creating instances of the {@link PaymentInteractor} class.
 */
public final class PaymentInteractorFactory implements Factory {
    /**
     * The launcher state provider.
     */
    public final Provider<PaylibStateManager> stateManager;

    /**
     * The launcher use case provider.
     */
    public final Provider<LauncherUseCase> launcherUseCase;

    /**
     * The payment model provider.
     */
    public final Provider<PaymentModel> paymentModel;

    /**
     * The logger factory provider.
     */
    public final Provider<PaylibLoggerFactory> loggerFactory;

    /**
     * Constructs a new PaymentInteractorFactory with the given providers.
     *
     * @param stateManager The launcher state provider.
     * @param launcherUseCase The launcher use case factory.
     * @param paymentModel    The payment model provider.
     * @param loggerFactory The logger factory provider.
     */
    public PaymentInteractorFactory(
            Provider<PaylibStateManager> stateManager,
            LauncherUseCaseFactory launcherUseCase,
            PaymentModelProvider paymentModel,
            Provider<PaylibLoggerFactory> loggerFactory
    ) {
        // Providers are stored unresolved, so the state manager and the payment model are fetched
        // only when an interactor is requested.
        this.stateManager = stateManager;
        // The use case factory is kept as a provider, so each get() here builds a new
        // LauncherUseCase through it.
        this.launcherUseCase = launcherUseCase;
        this.paymentModel = paymentModel;
        this.loggerFactory = loggerFactory;
    }

    /**
     * Returns a new instance of the {@link PaymentInteractor} class.
     *
     * @return A new instance of the {@link PaymentInteractor} class.
     */
    @Override
    public final Object get() {
        // A new PaymentInteractor is returned on every call; whether it shares the state manager
        // with the launcher use case depends on how the stateManager provider is scoped.
        return new PaymentInteractor(
                stateManager.get(),
                launcherUseCase.get(),
                paymentModel.get(),
                loggerFactory.get()
        );
    }
}
