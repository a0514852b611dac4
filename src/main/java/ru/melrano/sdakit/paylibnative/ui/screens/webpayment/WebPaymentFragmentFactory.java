/*
 * Resolves four providers afresh on every get() and caches nothing. The constructor takes three
 * raw providers and a WebViewCertificateVerifierProvider, and stores them in typed fields.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.webpayment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.RootContainerComponentImpl;
import ru.melrano.sdakit.paylibnetwork.api.domain.WebViewCertificateVerifier;

/**
 * Dagger factory for the web payment screen: get() returns a new WebPaymentFragment.
 */
public final class WebPaymentFragmentFactory implements Factory {
  public final Provider<InternalDiContainer> internalDi;

  public final Provider<CommonDependencies> commonDependencies;

  public final Provider<WebViewCertificateVerifier> certificateVerifier;

  public final Provider<PaylibLoggerFactory> loggerFactory;

  public WebPaymentFragmentFactory(
      Provider internalDi,
      Provider commonDependencies,
      RootContainerComponentImpl.WebViewCertificateVerifierProvider certificateVerifier,
      Provider loggerFactory) {
    this.internalDi = internalDi;
    this.commonDependencies = commonDependencies;
    // The root component's verifier provider is kept only as a Provider of
    // WebViewCertificateVerifier.
    this.certificateVerifier = certificateVerifier;
    this.loggerFactory = loggerFactory;
  }

  @Override
  public final Object get() {
    // The raw providers are not type-checked when stored. One that yields the wrong type throws
    // ClassCastException here, when its value is passed to the fragment.
    return new WebPaymentFragment(internalDi.get(), commonDependencies.get(), certificateVerifier.get(), loggerFactory.get());
  }
}
