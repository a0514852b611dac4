/*
 * Dagger factory that assembles a SberPayDeeplinkResolver from seven dependencies: a state
 * manager, a deeplink handler and deeplink factory, the SbolAvailabilityInteractor, the
 * deeplink-support interactor, the Paylib config and a logger factory. Four come from providers
 * nested in RootContainerComponentImpl and three from plain Providers. All seven are stored and
 * resolved only when get() runs, and each call yields a new resolver.
 */
package ru.melrano.sdakit.paylibnative.ui.core.sberpay;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler;
import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkFactory;
import ru.melrano.sdakit.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor;
import ru.melrano.sdakit.paylibdomain.api.sbol.interactors.SbolAvailabilityInteractor;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.RootContainerComponentImpl;

public final class SberPayDeeplinkResolverFactory implements Factory {
  public final Provider<PaylibStateManager> stateManager;
  public final Provider<DeeplinkHandler> deeplinkHandler;
  public final Provider<PaylibDeeplinkFactory> deeplinkFactory;
  public final Provider<SbolAvailabilityInteractor> sbolAvailability;
  public final Provider<DeeplinkSupportInteractor> deeplinkSupport;
  public final Provider<PaylibConfig> configProvider;
  public final Provider<PaylibLoggerFactory> loggerFactory;

  /**
   * Parameter order defines the field wiring; stateManager, configProvider and loggerFactory are
   * raw Providers assigned to typed fields as given.
   */
  public SberPayDeeplinkResolverFactory(Provider stateManager,
      RootContainerComponentImpl.DeeplinkHandlerProvider deeplinkHandler,
      RootContainerComponentImpl.PaylibDeeplinkFactoryProvider deeplinkFactory,
      RootContainerComponentImpl.SbolAvailabilityInteractorProvider sbolAvailability,
      RootContainerComponentImpl.DeeplinkSupportInteractorProvider deeplinkSupport,
      Provider configProvider,
      Provider loggerFactory) {
    this.stateManager = stateManager;
    this.deeplinkHandler = deeplinkHandler;
    this.deeplinkFactory = deeplinkFactory;
    this.sbolAvailability = sbolAvailability;
    this.deeplinkSupport = deeplinkSupport;
    this.configProvider = configProvider;
    this.loggerFactory = loggerFactory;
  }

  @Override
  public Object get() {
    // Providers are queried left to right in argument order, which must match the
    // SberPayDeeplinkResolver constructor.
    return new SberPayDeeplinkResolver(stateManager.get(), deeplinkHandler.get(), deeplinkFactory.get(), sbolAvailability.get(), deeplinkSupport.get(), configProvider.get(), loggerFactory.get());
  }
}
