/*
 * Holds one method per SDK module, each turning its inputs into that module's tools. Apart from
 * platformTools, each method only hands its arguments to a newly created component. The tools
 * factories in this package call these methods and feed the results of lower modules into higher
 * ones. The module has no fields, so one instance can back all of the factories.
 */
package ru.melrano.sdakit.paylibsdk.client.di;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import ru.melrano.sdakit.paylibdomain.api.di.PaylibDomainTools;
import ru.melrano.sdakit.paylibdomain.impl.di.DomainToolsComponent;
import ru.melrano.sdakit.paylibdomain.impl.di.PaylibDomainDependencies;
import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools;
import ru.melrano.sdakit.payliblogging.impl.di.PaylibLoggingComponent;
import ru.melrano.sdakit.payliblogging.impl.di.PaylibLoggingDependencies;
import ru.melrano.sdakit.paylibnative.api.di.PaylibNativeTools;
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeComponent;
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativePayMethodsDependencies;
import ru.melrano.sdakit.paylibnetwork.api.di.PaylibNetworkTools;
import ru.melrano.sdakit.paylibnetwork.impl.di.NetworkToolsComponent;
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentTools;
import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentComponent;
import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentDependencies;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools;
import ru.melrano.sdakit.paylibsdk.client.PaylibPlatformDependencies;

/**
 * Dagger-style module of the payment SDK client: builds each module's tools from its dependencies
 * and the tools of the modules below it (logging and platform first, then network, payment,
 * domain and the payment sheet). The tools factories of this package call it.
 */
public final class PaylibSdkModule {

    /**
     * Each call wraps the dependencies in a new PaylibLoggingComponent; nothing is cached here.
     */
    public PaylibLoggingTools loggingTools(PaylibLoggingDependencies dependencies) {
        return new PaylibLoggingComponent(dependencies);
    }

    public PaylibPlatformTools platformTools(PaylibPlatformDependencies dependencies) {
        // The context is read once here and captured by the anonymous tools object, which returns
        // it from getContext().
        Context context = dependencies.getContext();
        return new PaylibPlatformTools() {
            // Each tools instance gets one dispatchers object, created along with it. Its getters
            // look up the coroutine library's shared Default and IO dispatchers on every call, so
            // all platform tools objects run on the same underlying thread pools.
            private final CoroutineDispatchers dispatchers = new CoroutineDispatchers() {
                @Override
                public CoroutineDispatcher getDefault() {
                    return Dispatchers.getDefault();
                }

                @Override
                public CoroutineDispatcher getIo() {
                    return Dispatchers.getIO();
                }
            };

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public CoroutineDispatchers getCoroutineDispatchers() {
                return dispatchers;
            }
        };
    }

    /** The network tools: the network security module's pinning HTTP client. */
    public PaylibNetworkTools networkTools(PaylibLoggingTools loggingTools, PaylibPlatformTools platformTools) {
        return new NetworkToolsComponent(loggingTools, platformTools);
    }

    /**
     * The payment component takes the network tools, so those must be built before this method is
     * called.
     */
    public PaylibPaymentTools paymentTools(PaylibPaymentDependencies dependencies, PaylibNetworkTools networkTools,
            PaylibLoggingTools loggingTools, PaylibPlatformTools platformTools) {
        return new PaylibPaymentComponent(dependencies, networkTools, loggingTools, platformTools);
    }

    /**
     * The domain tools sit above payment, so the payment tools passed in here must already exist.
     */
    public PaylibDomainTools domainTools(PaylibDomainDependencies dependencies, PaylibLoggingTools loggingTools,
            PaylibPaymentTools paymentTools, PaylibPlatformTools platformTools) {
        return new DomainToolsComponent(dependencies, loggingTools, paymentTools, platformTools);
    }

    /**
     * The payment sheet takes every other module's tools, so it can only be built last.
     */
    public PaylibNativeTools nativeTools(PaylibNativePayMethodsDependencies dependencies, PaylibDomainTools domainTools,
            PaylibLoggingTools loggingTools, PaylibNetworkTools networkTools, PaylibPaymentTools paymentTools,
            PaylibPlatformTools platformTools) {
        return new PaylibNativeComponent(dependencies, domainTools, loggingTools, networkTools, paymentTools, platformTools);
    }
}
