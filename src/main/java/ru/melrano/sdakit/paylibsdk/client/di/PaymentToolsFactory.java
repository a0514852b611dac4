/*
 * Builds the payment module's tools on demand. The constructor stores the module and four
 * providers. Each get() draws the payment dependencies and the network, logging and platform
 * tools, then hands them to PaylibSdkModule.paymentTools, which creates a new
 * PaylibPaymentComponent on every call.
 */
package ru.melrano.sdakit.paylibsdk.client.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools;
import ru.melrano.sdakit.paylibnetwork.api.di.PaylibNetworkTools;
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentTools;
import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentDependencies;
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools;

/** Dagger-style factory of the PaylibPaymentTools, from module {@link PaylibSdkModule}. */
public final class PaymentToolsFactory implements Factory<PaylibPaymentTools> {

    private final PaylibSdkModule module;
    private final Provider<? extends PaylibPaymentDependencies> dependencies;
    private final Provider<PaylibNetworkTools> networkTools;
    private final Provider<PaylibLoggingTools> loggingTools;
    private final Provider<PaylibPlatformTools> platformTools;

    public PaymentToolsFactory(PaylibSdkModule module, Provider<? extends PaylibPaymentDependencies> dependencies, Provider<PaylibNetworkTools> networkTools,
            Provider<PaylibLoggingTools> loggingTools, Provider<PaylibPlatformTools> platformTools) {
        this.module = module;
        this.dependencies = dependencies;
        this.networkTools = networkTools;
        this.loggingTools = loggingTools;
        this.platformTools = platformTools;
    }

    @Override
    public PaylibPaymentTools get() {
        // Arguments are evaluated left to right, so the dependencies are fetched before any tools.
        // The order matches the parameters of paymentTools, with network before logging.
        return module.paymentTools(dependencies.get(), networkTools.get(), loggingTools.get(), platformTools.get());
    }
}
