package ru.melrano.sdakit.paylibnetwork.impl.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnetwork.api.domain.WebViewCertificateVerifier;

/**
 * Dagger factory for the {@link WebViewCertificateVerifier} the web payment screen holds; it
 * declares no checks of its own, so each get() gives a plain instance.
 */
public final class CertificateVerifierFactory implements Factory<WebViewCertificateVerifier> {
    public final Provider contextProvider;
    public final Provider loggerFactoryProvider;

    public CertificateVerifierFactory(Provider contextProvider, Provider loggerFactoryProvider) {
        this.contextProvider = contextProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    /**
     * The interface declares no members, so the anonymous class needs no body.
     */
    @Override
    public WebViewCertificateVerifier get() {
        // Each call returns a new instance; two get() calls never give the same object.
        return new WebViewCertificateVerifier() {
        };
    }
}
