/*
 * Builds the payment sheet's object graph from the host's dependencies and the other modules'
 * tools, and exposes it through the two router getters. DoubleCheck providers keep one state
 * manager, analytics tracker, config, bank app interactor and launcher view model per component.
 * The tools holder receives its instances during construction, while the view model is built on
 * the first router call. The constructor's last step publishes the component in current.
 */
package ru.melrano.sdakit.paylibnative.ui.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.di.PaylibDomainTools;
import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools;
import ru.melrano.sdakit.paylibnative.api.di.PaylibNativeTools;
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibNativeDeeplinkRouter;
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibNativeRouter;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.analytics.CustomAnalyticsTrackerFactory;
import ru.melrano.sdakit.paylibnative.ui.config.ConfigMode;
import ru.melrano.sdakit.paylibnative.ui.config.ConfigProviderFactory;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp.BankAppInteractor;
import ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp.OpenBankAppInteractorFactory;
import ru.melrano.sdakit.paylibnative.ui.launcher.LauncherFactory;
import ru.melrano.sdakit.paylibnative.ui.launcher.LauncherViewModel;
import ru.melrano.sdakit.paylibnative.ui.launcher.LauncherViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManagerImplFactory;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.LauncherUseCaseFactory;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaymentInteractor;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaymentInteractorFactory;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.StateHolder;
import ru.melrano.sdakit.paylibnetwork.api.di.PaylibNetworkTools;
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentTools;
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools;

/**
 * Hand-wired Dagger component behind PaylibNativeTools: the sheet's shared dependencies
 * (PaylibNativeToolsHolder), its entry (LauncherViewModel) and the interactor that opens it.
 * The last one built is {@link #current}, which the sheet's activity reads.
 */
public final class PaylibNativeComponent implements PaylibNativeTools {

    /**
     * Written as the constructor's final step and volatile, so a thread that reads a non-null
     * value sees every field already set. Building another component replaces the earlier one.
     */
    public static volatile PaylibNativeComponent current;

    /**
     * Built in the constructor and passed to the launcher view model factory through
     * ToolsHolderProvider.
     */
    public final PaylibNativeToolsHolder toolsHolder;
    /**
     * Not wrapped in DoubleCheck, so this component caches nothing it returns.
     */
    public final Provider<PaymentInteractor> paymentInteractorProvider;
    /**
     * Scoped, so both router getters share the single instance it builds.
     */
    public final Provider<LauncherViewModel> launcherViewModelProvider;

    /**
     * Each provider must exist before the factories that take it. Several providers are resolved
     * here with get(), so the objects they build are created during construction rather than on
     * first use.
     */
    public PaylibNativeComponent(PaylibNativePayMethodsDependencies dependencies, PaylibDomainTools domainTools,
            PaylibLoggingTools loggingTools, PaylibNetworkTools networkTools, PaylibPaymentTools paymentTools,
            PaylibPlatformTools platformTools) {
        // A single provider passed to every factory that needs loggers.
        LoggerFactoryProvider loggerFactoryProvider = new LoggerFactoryProvider(loggingTools);
        PaymentModelProvider paymentModelProvider = new PaymentModelProvider(domainTools);
        // One state manager per component, shared by the bank app interactor, the tools holder,
        // the launcher view model and the payment interactor, so all of them see the same flow
        // state.
        Provider<PaylibStateManager> stateManagerProvider = DoubleCheck.provider(new PaylibStateManagerImplFactory(loggerFactoryProvider));
        // Wraps an object made now, so every get returns the same receiver, shared by the launcher
        // factory and the view model factory.
        Provider<FinishCodeReceiver> finishCodeReceiverProvider = InstanceFactory.create(new FinishCodeReceiver());
        Provider<AnalyticsTracker> analyticsProvider = DoubleCheck.provider(new CustomAnalyticsTrackerFactory(new CustomPaylibAnalyticsProvider(dependencies)));
        // The feature flags come through a provider that may return null, and the second argument
        // is a provider whose get always returns null.
        Provider<PaylibConfig> configProvider = DoubleCheck.provider(new ConfigProviderFactory(new FeatureFlagsProvider(dependencies), InstanceFactory.createNullable(null), 0));
        // This get depends on the payment model, the host's deeplink handler and the domain's
        // deeplink factory, and each of their providers checks its value for null.
        Provider<BankAppInteractor> bankAppInteractorProvider = DoubleCheck.provider(new OpenBankAppInteractorFactory(paymentModelProvider, new DeeplinkHandlerProvider(dependencies), new PaylibDeeplinkFactoryProvider(domainTools), stateManagerProvider, loggerFactoryProvider));
        // A single StateHolder, shared by the tools holder and the launcher view model factory.
        Provider<StateHolder> stateHolderProvider = InstanceFactory.create(new StateHolder());
        // Takes instances resolved now: the config, analytics, finish code receiver, state holder,
        // state manager and bank app interactor. The deeplink handler and feature flags are read
        // from the dependencies directly, and the WebView certificate verifier comes from the
        // network tools.
        toolsHolder = new PaylibNativeToolsHolder(
                InstanceFactory.create(domainTools), InstanceFactory.create(loggingTools),
                InstanceFactory.create(paymentTools), InstanceFactory.create(platformTools),
                configProvider.get(), null, dependencies.getFeatureFlags(), analyticsProvider.get(),
                finishCodeReceiverProvider.get(), null, dependencies.getDeeplinkHandler(),
                stateHolderProvider.get(), stateManagerProvider.get(), bankAppInteractorProvider.get(),
                networkTools.getWebViewCertificateVerifier());
        // The launcher gets the context through ContextProvider, and its config mode is always
        // Standard.
        LauncherFactory launcherFactory = new LauncherFactory(new ContextProvider(platformTools), finishCodeReceiverProvider, new ConfigModeProvider(), loggerFactoryProvider);
        // Scoped, so the view model is created on the first router call and reused afterwards.
        launcherViewModelProvider = DoubleCheck.provider(new LauncherViewModelFactory(launcherFactory, stateHolderProvider,
                finishCodeReceiverProvider, stateManagerProvider, new ToolsHolderProvider(toolsHolder), loggerFactoryProvider,
                new DeeplinkParserProvider(domainTools)));
        // The launcher use case it receives shares the same state manager.
        paymentInteractorProvider = new PaymentInteractorFactory(stateManagerProvider, new LauncherUseCaseFactory(stateManagerProvider), paymentModelProvider, loggerFactoryProvider);
        // Published only after every field has been assigned; see current.
        current = this;
    }

    @Override
    public final PaylibNativeRouter getPaylibNativeRouter() {
        // Returns the shared LauncherViewModel as the router, building it on the first call.
        return launcherViewModelProvider.get();
    }

    @Override
    public final PaylibNativeDeeplinkRouter getPaylibNativeDeeplinkRouter() {
        // Returns the same instance as the router getter, so opening the sheet and finishing it
        // with a deeplink go through one view model.
        return launcherViewModelProvider.get();
    }

    /** The config mode the launcher shows the sheet in. */
    public static final class ConfigModeProvider implements Provider {
        @Override
        public final Object get() {
            // Always the standard mode; this component supplies no other.
            return ConfigMode.Standard.INSTANCE;
        }
    }

    /**
     * Like the other providers below, it calls the tools' getter on every get without caching.
     * Dagger's checkNotNullFromComponent throws NullPointerException when the getter returns null.
     */
    public static final class LoggerFactoryProvider implements Provider {
        public final PaylibLoggingTools loggingTools;

        public LoggerFactoryProvider(PaylibLoggingTools loggingTools) {
            this.loggingTools = loggingTools;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(loggingTools.getLoggerFactory());
        }
    }

    /**
     * Shared by the bank app interactor factory and the payment interactor factory.
     */
    public static final class PaymentModelProvider implements Provider {
        public final PaylibDomainTools domainTools;

        public PaymentModelProvider(PaylibDomainTools domainTools) {
            this.domainTools = domainTools;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(domainTools.getModel());
        }
    }

    /**
     * Used only by the launcher view model factory.
     */
    public static final class DeeplinkParserProvider implements Provider {
        public final PaylibDomainTools domainTools;

        public DeeplinkParserProvider(PaylibDomainTools domainTools) {
            this.domainTools = domainTools;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(domainTools.getPaylibDeeplinkParser());
        }
    }

    /**
     * Used only by the bank app interactor factory.
     */
    public static final class PaylibDeeplinkFactoryProvider implements Provider {
        public final PaylibDomainTools domainTools;

        public PaylibDeeplinkFactoryProvider(PaylibDomainTools domainTools) {
            this.domainTools = domainTools;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(domainTools.getPaylibDeeplinkFactory());
        }
    }

    /**
     * Feeds the analytics tracker factory; the tracker itself is requested during construction for
     * the tools holder.
     */
    public static final class CustomPaylibAnalyticsProvider implements Provider {
        public final PaylibNativePayMethodsDependencies dependencies;

        public CustomPaylibAnalyticsProvider(PaylibNativePayMethodsDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getCustomPaylibAnalytics());
        }
    }

    /**
     * Used by the bank app interactor factory, while the tools holder reads the handler from the
     * dependencies directly.
     */
    public static final class DeeplinkHandlerProvider implements Provider {
        public final PaylibNativePayMethodsDependencies dependencies;

        public DeeplinkHandlerProvider(PaylibNativePayMethodsDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getDeeplinkHandler());
        }
    }

    /**
     * Unlike the other providers, it has no null check, so a host may leave the feature flags
     * null.
     */
    public static final class FeatureFlagsProvider implements Provider {
        public final PaylibNativePayMethodsDependencies dependencies;

        public FeatureFlagsProvider(PaylibNativePayMethodsDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            return dependencies.getFeatureFlags();
        }
    }

    /**
     * The context is read from the platform tools on each get, not when the component is built.
     */
    public static final class ContextProvider implements Provider {
        public final PaylibPlatformTools platformTools;

        public ContextProvider(PaylibPlatformTools platformTools) {
            this.platformTools = platformTools;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(platformTools.getContext());
        }
    }
}
