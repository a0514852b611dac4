/*
 * Builds the payment sheet's tools, the top of the SDK's module chain. The constructor stores the
 * module and six providers. Each get() draws the sheet's dependencies plus the domain, logging,
 * network, payment and platform tools from them, and passes all six to
 * PaylibSdkModule.nativeTools. That method constructs a new PaylibNativeComponent, so each get()
 * returns a fresh component built from whatever the providers hand out at that moment.
 */
package ru.melrano.sdakit.paylibsdk.client.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.di.PaylibDomainTools;
import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools;
import ru.melrano.sdakit.paylibnative.api.di.PaylibNativeTools;
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativePayMethodsDependencies;
import ru.melrano.sdakit.paylibnetwork.api.di.PaylibNetworkTools;
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentTools;
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools;

/** Dagger-style factory of the PaylibNativeTools, from module {@link PaylibSdkModule}. */
public final class NativeToolsFactory implements Factory<PaylibNativeTools> {

    private final PaylibSdkModule module;
    /**
     * The wildcard lets a provider of any PaylibNativePayMethodsDependencies subtype be passed in.
     */
    private final Provider<? extends PaylibNativePayMethodsDependencies> dependencies;
    private final Provider<PaylibDomainTools> domainTools;
    private final Provider<PaylibLoggingTools> loggingTools;
    private final Provider<PaylibNetworkTools> networkTools;
    private final Provider<PaylibPaymentTools> paymentTools;
    private final Provider<PaylibPlatformTools> platformTools;

    public NativeToolsFactory(PaylibSdkModule module, Provider<? extends PaylibNativePayMethodsDependencies> dependencies,
            Provider<PaylibDomainTools> domainTools, Provider<PaylibLoggingTools> loggingTools,
            Provider<PaylibNetworkTools> networkTools, Provider<PaylibPaymentTools> paymentTools,
            Provider<PaylibPlatformTools> platformTools) {
        this.module = module;
        this.dependencies = dependencies;
        this.domainTools = domainTools;
        this.loggingTools = loggingTools;
        this.networkTools = networkTools;
        this.paymentTools = paymentTools;
        this.platformTools = platformTools;
    }

    @Override
    public PaylibNativeTools get() {
        // The arguments follow the parameter order of nativeTools. They are evaluated left to
        // right, so the dependencies provider is asked before any tools provider.
        return module.nativeTools(dependencies.get(), domainTools.get(), loggingTools.get(), networkTools.get(), paymentTools.get(),
                platformTools.get());
    }
}
