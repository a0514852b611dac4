/*
 * Builds the domain module's tools on demand. The constructor only stores the module and four
 * providers. Each get() asks those providers for the domain dependencies and for the logging,
 * payment and platform tools, then passes them to PaylibSdkModule.domainTools. That method
 * constructs a new DomainToolsComponent every time, so each get() returns a fresh component.
 */
package ru.melrano.sdakit.paylibsdk.client.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.di.PaylibDomainTools;
import ru.melrano.sdakit.paylibdomain.impl.di.PaylibDomainDependencies;
import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools;
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentTools;
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools;

/** Dagger-style factory of the PaylibDomainTools, from module {@link PaylibSdkModule}. */
public final class DomainToolsFactory implements Factory<PaylibDomainTools> {

    private final PaylibSdkModule module;
    private final Provider<? extends PaylibDomainDependencies> dependencies;
    private final Provider<PaylibLoggingTools> loggingTools;
    private final Provider<PaylibPaymentTools> paymentTools;
    private final Provider<PaylibPlatformTools> platformTools;

    public DomainToolsFactory(PaylibSdkModule module, Provider<? extends PaylibDomainDependencies> dependencies, Provider<PaylibLoggingTools> loggingTools,
            Provider<PaylibPaymentTools> paymentTools, Provider<PaylibPlatformTools> platformTools) {
        this.module = module;
        this.dependencies = dependencies;
        this.loggingTools = loggingTools;
        this.paymentTools = paymentTools;
        this.platformTools = platformTools;
    }

    @Override
    public PaylibDomainTools get() {
        // Java evaluates arguments left to right, so the dependencies provider is asked first. A
        // provider that throws stops the build before the module is called.
        return module.domainTools(dependencies.get(), loggingTools.get(), paymentTools.get(), platformTools.get());
    }
}
