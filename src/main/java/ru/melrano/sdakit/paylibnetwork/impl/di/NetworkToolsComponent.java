/*
 * Assembles the network tools of the payment library: an OkHttp client with certificate pinning
 * and a WebView certificate verifier. The constructor wires a graph of providers, and each one
 * except the two adapters is wrapped in Dagger's DoubleCheck, so its object is built on the first
 * get() and reused after that. Nothing is requested from the logging or platform tools at
 * construction. The first call to a getter pulls its whole chain: the client needs the pinning
 * interceptor, which needs the certificates and the session, and the session needs the
 * dependencies built from the context and the logger factory.
 */
package ru.melrano.sdakit.paylibnetwork.impl.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnetwork.api.di.PaylibNetworkTools;
import ru.melrano.sdakit.paylibnetwork.api.domain.WebViewCertificateVerifier;
import ru.melrano.sdakit.paylibnetwork.impl.domain.PinningInterceptorFactory;
import ru.melrano.sdakit.paylibnetwork.impl.domain.NetworkDependencies;
import ru.melrano.sdakit.paylibnetwork.impl.domain.NetworkSession;
import ru.melrano.sdakit.paylibnetwork.impl.domain.PinningInterceptor;
import ru.melrano.sdakit.paylibnetwork.impl.domain.certificatepinning.PinnedCertificatesFactory;
import ru.melrano.sdakit.paylibnetwork.impl.domain.certificatepinning.PinnedCertificates;
import ru.melrano.sdakit.paylibnative.ui.config.ConfigProviderFactory;
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools;

public final class NetworkToolsComponent implements PaylibNetworkTools {

    /**
     * Initialized at declaration, so it is already set when the constructor body passes it to the
     * interceptor factory.
     */
    public Provider<PinnedCertificates> pinnedCertificatesProvider = DoubleCheck.provider(
        PinnedCertificatesFactory.InstanceHolder.INSTANCE
    );

    public ContextProvider contextProvider;

    public LoggerFactoryProvider loggerFactoryProvider;

    public Provider<NetworkDependencies> dependencyProvider;

    public Provider<NetworkSession> sessionProvider;

    public Provider<PinningInterceptor> pinningInterceptorProvider;

    public Provider<OkHttpClient> secureHttpClientProvider;

    public Provider<WebViewCertificateVerifier> certificateVerifierProvider;

    public NetworkToolsComponent(PaylibLoggingTools loggingTools, PaylibPlatformTools platformTools) {
        // The two adapters are not wrapped in DoubleCheck, so every get() goes back to the
        // platform or logging tools.
        contextProvider = new ContextProvider(platformTools);

        loggerFactoryProvider = new LoggerFactoryProvider(loggingTools);

        // Assignments follow dependency order because each factory keeps the provider reference it
        // is given; passing a field that is still unassigned would hand that factory null. The id
        // 1 selects which object the shared ConfigProviderFactory yields.
        dependencyProvider = DoubleCheck.provider(
            new ConfigProviderFactory(
                contextProvider,
                loggerFactoryProvider,
                1
            )
        );

        sessionProvider = DoubleCheck.provider(
            new NetworkSessionFactory(
                dependencyProvider
            )
        );

        // Id 0 selects the PinningInterceptor branch of the shared factory; any other id would
        // cast these two providers to unrelated types.
        pinningInterceptorProvider = DoubleCheck.provider(
            new PinningInterceptorFactory(
                pinnedCertificatesProvider,
                sessionProvider,
                0
            )
        );

        secureHttpClientProvider = DoubleCheck.provider(
            new SecureHttpClientFactory(
                pinningInterceptorProvider
            )
        );

        // Depends only on the context and the logger factory, so asking for the verifier never
        // builds the HTTP chain.
        certificateVerifierProvider = DoubleCheck.provider(
            new CertificateVerifierFactory(
                contextProvider,
                loggerFactoryProvider
            )
        );
    }

    @Override
    public final OkHttpClient getSecureHttpClient() {
        // The first call builds the interceptor, session and dependencies on the way; later calls
        // return the same client.
        return secureHttpClientProvider.get();
    }

    @Override
    public final WebViewCertificateVerifier getWebViewCertificateVerifier() {
        return certificateVerifierProvider.get();
    }

    public static final class LoggerFactoryProvider implements Provider {
        public final PaylibLoggingTools loggingTools;

        public LoggerFactoryProvider(PaylibLoggingTools loggingTools) {
            this.loggingTools = loggingTools;
        }

        @Override
        public final Object get() {
            PaylibLoggerFactory factory = loggingTools.getLoggerFactory();
            // Dagger's check throws NullPointerException when the logging tools return null, so a
            // missing factory fails here and not inside a dependent object.
            Preconditions.checkNotNullFromComponent(factory);
            return factory;
        }
    }

    public static final class ContextProvider implements Provider {
        public final PaylibPlatformTools platformTools;

        public ContextProvider(PaylibPlatformTools platformTools) {
            this.platformTools = platformTools;
        }

        @Override
        public final Object get() {
            Context context = platformTools.getContext();
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }
}
