/*
 * Builds the object graph for the payment screens from five tool holders. The nested Provider
 * classes each fetch one dependency from a holder on every get() and throw if it is null. The
 * constructor combines them into view model factories, payment-way widget factories and fragment
 * factories, and wraps the objects that must be shared in DoubleCheck or SingleCheck caches. A
 * router cycle is broken with routerDelegate: many factories receive it empty, and it is filled
 * only after the web payment fragment factory exists. Nothing calls get() during construction, so
 * dependencies are first read from the holders when a consumer asks for them.
 */
package ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.deeplink.DeeplinkHandler;
import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkFactory;
import ru.melrano.sdakit.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor;
import ru.melrano.sdakit.paylibdomain.api.di.PaylibDomainTools;
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.paylibdomain.api.sbol.interactors.SbolAvailabilityInteractor;
import ru.melrano.sdakit.paylibdomain.impl.mobileb.interactors.MobileBPaymentsInteractorImpl;
import ru.melrano.sdakit.paylibdomain.impl.mobileb.interactors.OtpCodeInteractorImpl;
import ru.melrano.sdakit.paylibdomain.impl.sbp.interactors.SbpBanksInteractor;
import ru.melrano.sdakit.paylibdomain.impl.tinkoff.interactors.TinkoffAvailabilityInteractorImpl;
import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.analytics.AnalyticsTracker;
import ru.melrano.sdakit.paylibnative.ui.analytics.PaymentWaysAnalyticsFactory;
import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies;
import ru.melrano.sdakit.paylibnative.ui.common.PaymentStateCheckerWithRetriesFactory;
import ru.melrano.sdakit.paylibnative.ui.common.CommonDependenciesFactory;
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig;
import ru.melrano.sdakit.paylibnative.ui.core.common.GmarktRequestWrapperFactory;
import ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp.BankAppInteractor;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.actions.PurchaseStateReaderFactory;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.actions.PurchaseInteractorFactory;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.domain.PaylibStateHolder;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.models.PurchaseModelFactory;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.models.PurchaseModelImpl;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.models.PurchaseStateModelImpl;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.models.PurchaseStateModelFactory;
import ru.melrano.sdakit.paylibnative.ui.core.sberpay.SberPayDeeplinkResolver;
import ru.melrano.sdakit.paylibnative.ui.core.sberpay.SberPayDeeplinkResolverFactory;
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeToolsHolder;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager;
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainerHolder;
import ru.melrano.sdakit.paylibnative.ui.routing.InternalRouterFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.banks.BanksFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.banks.BanksViewModel;
import ru.melrano.sdakit.paylibnative.ui.screens.banks.BanksViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.cards.CardsFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.cards.CardsViewModel;
import ru.melrano.sdakit.paylibnative.ui.screens.cards.CardsViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.cardsaving.CardSavingViewModel;
import ru.melrano.sdakit.paylibnative.ui.screens.cardsaving.CardSavingFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.cardsaving.CardSavingViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult.DeepLinkResultFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult.DeepLinkResultViewModel;
import ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult.DeepLinkResultViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.InvoiceViewModel;
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.InvoiceFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.InvoiceViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.DefaultInvoiceDetailsViewStateFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObjectFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.loading.LoadingFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.loading.LoadingViewModel;
import ru.melrano.sdakit.paylibnative.ui.screens.loading.LoadingViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.manualupdate.ManualUpdateFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.manualupdate.ManualUpdateViewModel;
import ru.melrano.sdakit.paylibnative.ui.screens.manualupdate.ManualUpdateViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.mobileb.MobileBFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.mobileb.MobileBViewModel;
import ru.melrano.sdakit.paylibnative.ui.screens.mobileb.MobileBViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.MobileConfirmFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.MobileConfirmViewModel;
import ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.MobileConfirmViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.payment.PaymentFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.payment.PaymentViewModel;
import ru.melrano.sdakit.paylibnative.ui.screens.payment.PaymentViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorViewModel;
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess.PaymentSuccessFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess.PaymentSuccessViewModel;
import ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess.PaymentSuccessViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.WebPaymentFragmentFactory;
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.WebPaymentViewModel;
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.WebPaymentViewModelFactory;
import ru.melrano.sdakit.paylibnative.ui.widgets.bistro.BistroWidgetHandlerFactory;
import ru.melrano.sdakit.paylibnative.ui.widgets.card.CardWidgetFactory;
import ru.melrano.sdakit.paylibnative.ui.widgets.card.domain.LoyaltyMapperFactory;
import ru.melrano.sdakit.paylibnative.ui.widgets.card.domain.LoyaltyMapperImpl;
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.CardFlagHolder;
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.CardFlagHolderFactory;
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.mappers.CardLoyaltyMapperImpl;
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.mappers.CardLoyaltyMapperFactory;
import ru.melrano.sdakit.paylibnative.ui.widgets.mobile.MobileWidgetHandlerFactory;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelectorFactory;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelectorImpl;
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaysCoordinatorFactory;
import ru.melrano.sdakit.paylibnative.ui.widgets.sberpay.SberPayWidgetHandlerFactory;
import ru.melrano.sdakit.paylibnative.ui.widgets.tinkoff.TinkoffWidgetHandlerFactory;
import ru.melrano.sdakit.paylibnative.ui.widgets.webpay.WebPayPresenterFactory;
import ru.melrano.sdakit.paylibnetwork.api.domain.WebViewCertificateVerifier;
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentTools;
import ru.melrano.sdakit.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import ru.melrano.sdakit.paylibpayment.api.network.purchases.PurchasesNetworkClient;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.domain.PaylibStateHolderFactory;
import ru.melrano.sdakit.paylibnative.ui.core.purchase.domain.PurchaseProviderImplFactory;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools;

/**
 * Exposes every wired provider and factory as a public field. The constructor fills them all, so a
 * field is null only while the constructor is still running.
 */
public final class RootContainerComponentImpl implements RootContainerComponent {
  /**
   * Source of the host router, state manager, analytics, config, bank-app interactor, finish-code
   * receiver, deeplink handler and web view certificate verifier. The providers below read from it
   * lazily.
   */
  public final PaylibNativeToolsHolder toolsHolder;

  public HostRouterProvider hostRouterProvider;

  public PaylibStateManagerProvider stateManagerProvider;

  public AnalyticsProvider analyticsProvider;

  public ConfigProvider configProvider;

  public ContextProvider contextProvider;

  public BanksInteractorProvider banksInteractorProvider;

  public OpenBankAppInteractorProvider openBankAppInteractorProvider;

  public FinishCodeReceiverProvider finishCodeReceiverProvider;

  /**
   * Raw DelegateFactory that stands in for the router until the constructor calls setDelegate.
   * Factories built before that point hold this object, not the real router provider.
   */
  public DelegateFactory routerDelegate;

  public LoggerFactoryProvider loggerFactoryProvider;

  public BanksViewModelFactory banksViewModel;

  public PaymentModelProvider paymentModelProvider;

  public CoroutineDispatchersProvider dispatchersProvider;

  /**
   * Raw Provider holding the single DoubleCheck-cached payment way selector. Consumers receive it
   * untyped.
   */
  public Provider paymentWaySelectorProvider;

  public DeeplinkHandlerProvider deeplinkHandlerProvider;

  public PaylibDeeplinkFactoryProvider deeplinkFactoryProvider;

  public DeeplinkSupportInteractorProvider deeplinkSupportProvider;

  public Provider<SberPayDeeplinkResolver> sberPayDeeplinkResolverProvider;

  public SberPayWidgetHandlerFactory sberPayWidget;

  public Provider<CardFlagHolder> cardFlagHolderProvider;

  public CardsViewModelFactory cardsViewModel;

  public PaymentWaysAnalyticsFactory paymentWaysAnalytics;

  public PurchasesNetworkClientProvider purchasesNetworkClientProvider;

  public ApplicationsNetworkClientProvider applicationsNetworkClientProvider;

  public GmarktRequestWrapperFactory requestWrapperProvider;

  /**
   * Raw DoubleCheck provider of the one purchase state model. paymentStateChecker reads it.
   */
  public Provider purchaseStateModelProvider;

  public PaymentStateCheckerWithRetriesFactory paymentStateChecker;

  public PaymentViewModelFactory paymentViewModel;

  public MobileBViewModelFactory mobileBViewModel;

  public Provider<PaylibStateHolder> paylibStateHolderProvider;

  /**
   * Raw DoubleCheck provider of the one purchase model. In this file, only loadingViewModel
   * consumes it.
   */
  public Provider purchaseModelProvider;

  public LoadingViewModelFactory loadingViewModel;

  public WebPaymentViewModelFactory webPaymentViewModel;

  public DeepLinkResultViewModelFactory deeplinkResultViewModel;

  public PaymentSuccessViewModelFactory paymentSuccessViewModel;

  public PaymentErrorViewModelFactory paymentErrorViewModel;

  public CardSavingViewModelFactory cardSavingViewModel;

  public Provider invoiceViewObjectsProvider;

  public BistroWidgetHandlerFactory bistroWidget;

  public TinkoffWidgetHandlerFactory tinkoffWidget;

  public MobileWidgetHandlerFactory mobileWidget;

  public WebPayPresenterFactory webPayWidget;

  public Provider loyaltyMapperProvider;

  public Provider cardLoyaltyMapperProvider;

  public InvoiceViewModelFactory invoiceViewModel;

  public ManualUpdateViewModelFactory manualUpdateViewModel;

  public MobileConfirmViewModelFactory mobileConfirmViewModel;

  /**
   * SingleCheck-cached registry built from the view model map. Every fragment factory gets this
   * same provider.
   */
  public Provider<InternalDiContainer> viewModelFactoryProvider;

  public Provider<CommonDependencies> commonDependenciesProvider;

  public WebPaymentFragmentFactory webPaymentFragmentFactory;

  /**
   * DoubleCheck provider of the one RootContainerHolder. Only the internal router factory consumes
   * it.
   */
  public Provider<RootContainerHolder> rootContainerProvider;

  public BanksFragmentFactory banksFragmentFactory;

  public CardsFragmentFactory cardsFragmentFactory;

  public PaymentFragmentFactory paymentFragmentFactory;

  public MobileBFragmentFactory mobileBFragmentFactory;

  public LoadingFragmentFactory loadingFragmentFactory;

  public DeepLinkResultFragmentFactory deeplinkResultFragmentFactory;

  public PaymentSuccessFragmentFactory paymentSuccessFragmentFactory;

  public PaymentErrorFragmentFactory paymentErrorFragmentFactory;

  public CardSavingFragmentFactory cardSavingFragmentFactory;

  public InvoiceFragmentFactory invoiceFragmentFactory;

  public ManualUpdateFragmentFactory manualUpdateFragmentFactory;

  public MobileConfirmFragmentFactory mobileConfirmFragmentFactory;

  /**
   * Keeps the logging tools passed in. The constructor reads the logger factory through
   * LoggerFactoryProvider.
   */
  public final PaylibLoggingTools loggingTools;

  @SuppressWarnings("unchecked")
  public RootContainerComponentImpl(
      PaylibNativeToolsHolder toolsHolderParam,
      PaylibPaymentTools paymentToolsParam,
      PaylibDomainTools domainToolsParam,
      PaylibLoggingTools loggingToolsParam,
      PaylibPlatformTools platformToolsParam
      ) {
    this.toolsHolder = toolsHolderParam;
    this.loggingTools = loggingToolsParam;
    // Assigned first, but it is only read at the InternalRouterFactory line. DoubleCheck makes
    // every router built from this component share one holder.
    this.rootContainerProvider = DoubleCheck.provider(RootContainerHolderFactory.InstanceHolder.INSTANCE);
    // Read only by the internal router factory. No screen or widget factory receives it.
    this.hostRouterProvider = new HostRouterProvider(toolsHolderParam);
    this.stateManagerProvider = new PaylibStateManagerProvider(toolsHolderParam);
    this.analyticsProvider = new AnalyticsProvider(toolsHolderParam);
    this.configProvider = new ConfigProvider(toolsHolderParam);
    // Context comes from the platform tools, not the tools holder. It reaches the banks and
    // mobile-confirm view models and the Tinkoff widget.
    this.contextProvider = new ContextProvider(platformToolsParam);
    this.banksInteractorProvider = new BanksInteractorProvider(domainToolsParam);
    this.openBankAppInteractorProvider = new OpenBankAppInteractorProvider(toolsHolderParam);
    this.finishCodeReceiverProvider = new FinishCodeReceiverProvider(toolsHolderParam);
    // Starts empty. It is passed to almost every view model and widget factory below, and those
    // only store it. Calling get() on it before setDelegate runs makes Dagger throw
    // IllegalStateException.
    this.routerDelegate = new DelegateFactory<>();
    this.loggerFactoryProvider = new LoggerFactoryProvider(loggingToolsParam);
    // Not wrapped in DoubleCheck or SingleCheck, so this component adds no caching for the banks
    // view model. The same holds for every view model factory below.
    this.banksViewModel = new BanksViewModelFactory(analyticsProvider, configProvider, contextProvider, banksInteractorProvider, openBankAppInteractorProvider, finishCodeReceiverProvider, routerDelegate, loggerFactoryProvider);
    this.paymentModelProvider = new PaymentModelProvider(domainToolsParam);
    // Dispatchers come from the platform tools and are read again on every get(). The widget
    // factories, the web payment, payment success and card widget factories, and the request
    // wrapper all use them.
    this.dispatchersProvider = new CoroutineDispatchersProvider(platformToolsParam);
    // This is shared as one instance through DoubleCheck. The widgets, the analytics events, the
    // invoice screen and the card widget therefore all see the same payment way selector.
    this.paymentWaySelectorProvider = DoubleCheck.provider(new PaymentWaySelectorFactory(analyticsProvider));
    this.deeplinkHandlerProvider = new DeeplinkHandlerProvider(toolsHolderParam);
    this.deeplinkFactoryProvider = new PaylibDeeplinkFactoryProvider(domainToolsParam);
    this.deeplinkSupportProvider = new DeeplinkSupportInteractorProvider(domainToolsParam);
    // SingleCheck caches one resolver but, unlike DoubleCheck, does not lock, so concurrent first
    // calls may build it more than once. The Sbol availability provider is created inline because
    // nothing else uses it. The sberPay widget and the loading view model share the resolver.
    this.sberPayDeeplinkResolverProvider = SingleCheck.provider(new SberPayDeeplinkResolverFactory(stateManagerProvider, deeplinkHandlerProvider, deeplinkFactoryProvider, new SbolAvailabilityInteractorProvider(domainToolsParam), deeplinkSupportProvider, configProvider, loggerFactoryProvider));
    // The SberPay widget factory is passed both to the cards view model and to the payment ways
    // coordinator built for the invoice screen.
    this.sberPayWidget = new SberPayWidgetHandlerFactory(paymentModelProvider, analyticsProvider, dispatchersProvider, configProvider, paymentWaySelectorProvider, sberPayDeeplinkResolverProvider, loggerFactoryProvider, routerDelegate);
    // One card flag holder is shared between the cards view model and the card widget created
    // inside the invoice wiring.
    this.cardFlagHolderProvider = DoubleCheck.provider(CardFlagHolderFactory.InstanceHolder.INSTANCE);
    this.cardsViewModel = new CardsViewModelFactory(paymentModelProvider, finishCodeReceiverProvider, routerDelegate, sberPayWidget, configProvider, cardFlagHolderProvider, analyticsProvider, paymentWaySelectorProvider);
    // Shared by the payment, payment success and payment error view model factories. It reads the
    // same single selector as the widgets.
    this.paymentWaysAnalytics = new PaymentWaysAnalyticsFactory(stateManagerProvider, paymentWaySelectorProvider);
    this.purchasesNetworkClientProvider = new PurchasesNetworkClientProvider(paymentToolsParam);
    this.applicationsNetworkClientProvider = new ApplicationsNetworkClientProvider(paymentToolsParam);
    // One request wrapper factory feeds both the purchase state model and the purchase model, so
    // both get dispatchers and logging the same way.
    this.requestWrapperProvider = new GmarktRequestWrapperFactory(dispatchersProvider, loggerFactoryProvider);
    // One purchase state model is shared through DoubleCheck. Its state reader takes the state manager
    // from stateManagerProvider, so the state manager must be set on the holder before the first
    // get().
    this.purchaseStateModelProvider = DoubleCheck.provider(new PurchaseStateModelFactory(new PurchaseStateReaderFactory(new PurchaseProviderImplFactory(1, stateManagerProvider), purchasesNetworkClientProvider, applicationsNetworkClientProvider, loggerFactoryProvider), requestWrapperProvider));
    // The web payment, payment and deeplink result view models all use this checker. Through the
    // cached purchaseStateModelProvider they poll one purchase state model. It also routes through
    // routerDelegate, so it must not be resolved before setDelegate.
    this.paymentStateChecker = new PaymentStateCheckerWithRetriesFactory(analyticsProvider, configProvider, purchaseStateModelProvider, paymentModelProvider, stateManagerProvider, routerDelegate, loggerFactoryProvider);
    this.paymentViewModel = new PaymentViewModelFactory(analyticsProvider, paymentModelProvider, finishCodeReceiverProvider, routerDelegate, configProvider, paymentWaysAnalytics, paymentStateChecker);
    // The mobile payments interactor provider is created inline because only this view model
    // factory uses it.
    this.mobileBViewModel = new MobileBViewModelFactory(finishCodeReceiverProvider, new MobileBPaymentsInteractorProvider(domainToolsParam), routerDelegate, analyticsProvider);
    // The state holder is cached with SingleCheck, not DoubleCheck. The first get() reads the
    // state manager once, so a later change on the tools holder does not reach this holder.
    this.paylibStateHolderProvider = SingleCheck.provider(new PaylibStateHolderFactory(stateManagerProvider, 1));
    // One purchase model is shared through DoubleCheck. It is built from the cached state holder
    // above and the same network clients as purchaseStateModelProvider.
    this.purchaseModelProvider = DoubleCheck.provider(new PurchaseModelFactory(new PurchaseInteractorFactory(paylibStateHolderProvider, purchasesNetworkClientProvider, applicationsNetworkClientProvider, loggerFactoryProvider), requestWrapperProvider));
    // Needs purchaseModelProvider and the cached SberPay resolver, so both must be assigned above
    // this line.
    this.loadingViewModel = new LoadingViewModelFactory(paymentModelProvider, purchaseModelProvider, finishCodeReceiverProvider, stateManagerProvider, routerDelegate, configProvider, sberPayDeeplinkResolverProvider, loggerFactoryProvider);
    this.webPaymentViewModel = new WebPaymentViewModelFactory(paymentModelProvider, finishCodeReceiverProvider, analyticsProvider, routerDelegate, paymentStateChecker, loggerFactoryProvider, dispatchersProvider);
    this.deeplinkResultViewModel = new DeepLinkResultViewModelFactory(analyticsProvider, paymentModelProvider, routerDelegate, stateManagerProvider, paymentStateChecker, configProvider, loggerFactoryProvider);
    this.paymentSuccessViewModel = new PaymentSuccessViewModelFactory(analyticsProvider, dispatchersProvider, paymentModelProvider, finishCodeReceiverProvider, routerDelegate, configProvider, paymentWaysAnalytics);
    this.paymentErrorViewModel = new PaymentErrorViewModelFactory(analyticsProvider, finishCodeReceiverProvider, routerDelegate, configProvider, paymentWaysAnalytics);
    this.cardSavingViewModel = new CardSavingViewModelFactory(routerDelegate, analyticsProvider);
    // Only the invoice view model consumes this single cached view object factory, which is built
    // from the config provider.
    this.invoiceViewObjectsProvider = DoubleCheck.provider(new InvoiceViewObjectFactory(configProvider));
    // The bistro, Tinkoff, mobile and web pay widget factories below are not assigned to screens
    // directly. They are passed into the payment ways coordinator on the invoice view model line.
    this.bistroWidget = new BistroWidgetHandlerFactory(paymentModelProvider, routerDelegate, configProvider, paymentWaySelectorProvider, dispatchersProvider, loggerFactoryProvider);
    // Takes the most dependencies of the widgets, including context, deeplink support, the
    // deeplink handler and factory, and the state manager. Its availability provider is created
    // inline.
    this.tinkoffWidget = new TinkoffWidgetHandlerFactory(paymentModelProvider, routerDelegate, configProvider, paymentWaySelectorProvider, dispatchersProvider, loggerFactoryProvider, deeplinkSupportProvider, new TinkoffAvailabilityInteractorProvider(domainToolsParam), deeplinkHandlerProvider, stateManagerProvider, deeplinkFactoryProvider, contextProvider);
    this.mobileWidget = new MobileWidgetHandlerFactory(paymentModelProvider, routerDelegate, configProvider, paymentWaySelectorProvider, dispatchersProvider, loggerFactoryProvider);
    // The web pay widget factory gets analytics but no logger factory, unlike the other widget
    // factories here.
    this.webPayWidget = new WebPayPresenterFactory(paymentModelProvider, routerDelegate, configProvider, paymentWaySelectorProvider, dispatchersProvider, analyticsProvider);
    // The loyalty mapper is created once. cardLoyaltyMapperProvider below depends on it, so it must
    // be assigned first.
    this.loyaltyMapperProvider = DoubleCheck.provider(LoyaltyMapperFactory.InstanceHolder.INSTANCE);
    this.cardLoyaltyMapperProvider = DoubleCheck.provider(new CardLoyaltyMapperFactory(loyaltyMapperProvider));
    // The payment ways coordinator factory and the card widget factory are built inline because only
    // the invoice screen uses them. paymentWaySelectorProvider is passed twice, once to the invoice
    // factory and once to the coordinator factory, and both resolve to the same single instance.
    this.invoiceViewModel = new InvoiceViewModelFactory(paymentModelProvider, finishCodeReceiverProvider, analyticsProvider, routerDelegate, stateManagerProvider, loggerFactoryProvider, invoiceViewObjectsProvider, paymentWaySelectorProvider, new PaymentWaysCoordinatorFactory(paymentModelProvider, analyticsProvider, routerDelegate, dispatchersProvider, sberPayWidget, bistroWidget, tinkoffWidget, mobileWidget, webPayWidget, new CardWidgetFactory(paymentModelProvider, routerDelegate, analyticsProvider, dispatchersProvider, configProvider, cardLoyaltyMapperProvider, paymentWaySelectorProvider, cardFlagHolderProvider), paymentWaySelectorProvider));
    // Manual update needs only routing, the payment model, config, the finish code receiver and
    // logging.
    this.manualUpdateViewModel = new ManualUpdateViewModelFactory(routerDelegate, paymentModelProvider, configProvider, finishCodeReceiverProvider, loggerFactoryProvider);
    // The OTP code interactor provider is created inline. Context comes from the platform tools
    // through contextProvider.
    this.mobileConfirmViewModel = new MobileConfirmViewModelFactory(contextProvider, new MobileBOtpCodeInteractorProvider(domainToolsParam), finishCodeReceiverProvider, routerDelegate, analyticsProvider);
    // 13 is the number of put calls on the next line. Adding or removing a screen should change
    // both so the presized map matches its contents.
    MapProviderFactory.Builder mapProviderFactoryBuilder = MapProviderFactory.builder(13);
    // Each key is a class, and each value builds instances for that key. ViewModelFactoryRegistry
    // looks screens up by these keys, so a class left out here cannot be created through the map.
    mapProviderFactoryBuilder.put(BanksViewModel.class, banksViewModel).put(CardsViewModel.class, cardsViewModel).put(PaymentViewModel.class, paymentViewModel).put(MobileBViewModel.class, mobileBViewModel).put(LoadingViewModel.class, loadingViewModel).put(WebPaymentViewModel.class, webPaymentViewModel).put(DeepLinkResultViewModel.class, deeplinkResultViewModel).put(PaymentSuccessViewModel.class, paymentSuccessViewModel).put(PaymentErrorViewModel.class, paymentErrorViewModel).put(CardSavingViewModel.class, cardSavingViewModel).put(InvoiceViewModel.class, invoiceViewModel).put(ManualUpdateViewModel.class, manualUpdateViewModel).put(MobileConfirmViewModel.class, mobileConfirmViewModel);
    // The map is built once here. SingleCheck then caches one registry that the fragment factories
    // share.
    this.viewModelFactoryProvider = SingleCheck.provider(new ViewModelFactoryRegistryFactory(mapProviderFactoryBuilder.build(), loggerFactoryProvider));
    // Caches one CommonDependencies object. Every screen fragment factory below receives this
    // same provider.
    this.commonDependenciesProvider = SingleCheck.provider(new CommonDependenciesFactory(configProvider, loggerFactoryProvider));
    // Must exist before the router factory on the next line, which takes it as an argument. It is
    // the only fragment factory built before setDelegate and the only one the router receives
    // directly. The certificate verifier provider is created inline.
    this.webPaymentFragmentFactory = new WebPaymentFragmentFactory(viewModelFactoryProvider, commonDependenciesProvider, new WebViewCertificateVerifierProvider(toolsHolderParam), loggerFactoryProvider);
    // Draws on the root container holder, host router, state manager, web payment fragment factory
    // and logger. None of these depend on routerDelegate, so the router can be built without
    // recursion.
    InternalRouterFactory internalRouterFactory = new InternalRouterFactory(rootContainerProvider, hostRouterProvider, stateManagerProvider, webPaymentFragmentFactory, loggerFactoryProvider);
    // This closes the router cycle opened by routerDelegate. It must run after
    // webPaymentFragmentFactory exists and before any provider is asked for a router. setDelegate
    // may be called only once per DelegateFactory, and a second call throws. The router is wrapped
    // in DoubleCheck, so every holder of routerDelegate gets one shared router.
    DelegateFactory.setDelegate(routerDelegate, DoubleCheck.provider(internalRouterFactory));
    // From here on, each screen fragment factory pairs the view model factory with the shared
    // common-dependencies provider. These are assigned after setDelegate, but they only hold providers,
    // so their order among themselves does not matter.
    this.banksFragmentFactory = new BanksFragmentFactory(viewModelFactoryProvider, commonDependenciesProvider);
    this.cardsFragmentFactory = new CardsFragmentFactory(viewModelFactoryProvider, commonDependenciesProvider);
    this.paymentFragmentFactory = new PaymentFragmentFactory(viewModelFactoryProvider, commonDependenciesProvider);
    this.mobileBFragmentFactory = new MobileBFragmentFactory(viewModelFactoryProvider, commonDependenciesProvider);
    this.loadingFragmentFactory = new LoadingFragmentFactory(viewModelFactoryProvider, commonDependenciesProvider);
    // Unlike most fragment factories below, this one also gets the logger factory.
    this.deeplinkResultFragmentFactory = new DeepLinkResultFragmentFactory(viewModelFactoryProvider, commonDependenciesProvider, loggerFactoryProvider);
    this.paymentSuccessFragmentFactory = new PaymentSuccessFragmentFactory(viewModelFactoryProvider, commonDependenciesProvider);
    this.paymentErrorFragmentFactory = new PaymentErrorFragmentFactory(viewModelFactoryProvider, commonDependenciesProvider);
    this.cardSavingFragmentFactory = new CardSavingFragmentFactory(viewModelFactoryProvider, commonDependenciesProvider);
    // Also gets the shared payment way selector, the same instance the invoice view model and
    // widgets read.
    this.invoiceFragmentFactory = new InvoiceFragmentFactory(viewModelFactoryProvider, commonDependenciesProvider, paymentWaySelectorProvider, loggerFactoryProvider);
    // Takes a third constant argument that no other fragment factory here takes.
    this.manualUpdateFragmentFactory = new ManualUpdateFragmentFactory(viewModelFactoryProvider, commonDependenciesProvider, 0);
    this.mobileConfirmFragmentFactory = new MobileConfirmFragmentFactory(viewModelFactoryProvider, commonDependenciesProvider);
  }

  /**
   * Looks up the host router on each get().
   */
  public static final class HostRouterProvider implements Provider {
    public final PaylibNativeToolsHolder toolsHolder;

    public HostRouterProvider(PaylibNativeToolsHolder toolsHolder) {
      this.toolsHolder = toolsHolder;
    }

    @Override
    public final Object get() {
      // Unlike the other providers here, no null check runs. Whatever getHostRouter returns, null
      // included, goes to the router factory.
      return toolsHolder.getHostRouter();
    }
  }

  /**
   * Each get() asks the tools holder again, so uncached consumers see the current state manager.
   * Cached consumers such as the state holder keep the first one they read.
   */
  public static final class PaylibStateManagerProvider implements Provider {
    public final PaylibNativeToolsHolder toolsHolder;

    public PaylibStateManagerProvider(PaylibNativeToolsHolder toolsHolder) {
      this.toolsHolder = toolsHolder;
    }

    @Override
    public final Object get() {
      PaylibStateManager stateManager = toolsHolder.getPaylibStateManager();
      // A null state manager throws NullPointerException here, at get() time, not when the
      // component is built. The same check guards every provider below.
      Preconditions.checkNotNullFromComponent(stateManager);
      return stateManager;
    }
  }

  /**
   * Analytics is read from the tools holder on each call. Most view models, several widgets and
   * the payment way selector use it.
   */
  public static final class AnalyticsProvider implements Provider {
    public final PaylibNativeToolsHolder toolsHolder;

    public AnalyticsProvider(PaylibNativeToolsHolder toolsHolder) {
      this.toolsHolder = toolsHolder;
    }

    @Override
    public final Object get() {
      AnalyticsTracker analytics = toolsHolder.getPaylibInternalAnalytics();
      Preconditions.checkNotNullFromComponent(analytics);
      return analytics;
    }
  }

  /**
   * The config is read from the tools holder on each call. Consumers cached with DoubleCheck or
   * SingleCheck, such as the invoice view objects and common dependencies, keep the first config
   * they saw.
   */
  public static final class ConfigProvider implements Provider {
    public final PaylibNativeToolsHolder toolsHolder;

    public ConfigProvider(PaylibNativeToolsHolder toolsHolder) {
      this.toolsHolder = toolsHolder;
    }

    @Override
    public final Object get() {
      PaylibConfig config = toolsHolder.getConfig();
      Preconditions.checkNotNullFromComponent(config);
      return config;
    }
  }

  /**
   * Reads the Android Context from the platform tools. A null context throws when a consumer first
   * asks for it.
   */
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

  /**
   * Used only by the banks view model factory. The interactor comes from the domain tools.
   */
  public static final class BanksInteractorProvider implements Provider {
    public final PaylibDomainTools domainTools;

    public BanksInteractorProvider(PaylibDomainTools domainTools) {
      this.domainTools = domainTools;
    }

    @Override
    public final Object get() {
      SbpBanksInteractor banksInteractor = domainTools.getBanksInteractor();
      Preconditions.checkNotNullFromComponent(banksInteractor);
      return banksInteractor;
    }
  }

  /**
   * Used only by the banks view model factory, which needs it alongside the banks interactor.
   */
  public static final class OpenBankAppInteractorProvider implements Provider {
    public final PaylibNativeToolsHolder toolsHolder;

    public OpenBankAppInteractorProvider(PaylibNativeToolsHolder toolsHolder) {
      this.toolsHolder = toolsHolder;
    }

    @Override
    public final Object get() {
      BankAppInteractor openBankAppInteractor = toolsHolder.getOpenBankAppInteractor();
      Preconditions.checkNotNullFromComponent(openBankAppInteractor);
      return openBankAppInteractor;
    }
  }

  /**
   * The finish code receiver goes to most screen view models. Each get() reads it from the tools
   * holder again.
   */
  public static final class FinishCodeReceiverProvider implements Provider {
    public final PaylibNativeToolsHolder toolsHolder;

    public FinishCodeReceiverProvider(PaylibNativeToolsHolder toolsHolder) {
      this.toolsHolder = toolsHolder;
    }

    @Override
    public final Object get() {
      FinishCodeReceiver finishCodeReceiver = toolsHolder.getFinishCodeReceiver();
      Preconditions.checkNotNullFromComponent(finishCodeReceiver);
      return finishCodeReceiver;
    }
  }

  /**
   * Almost every factory gets this provider. The logger factory is read from the logging tools on
   * each get().
   */
  public static final class LoggerFactoryProvider implements Provider {
    public final PaylibLoggingTools loggingTools;

    public LoggerFactoryProvider(PaylibLoggingTools loggingTools) {
      this.loggingTools = loggingTools;
    }

    @Override
    public final Object get() {
      PaylibLoggerFactory loggerFactory = loggingTools.getLoggerFactory();
      Preconditions.checkNotNullFromComponent(loggerFactory);
      return loggerFactory;
    }
  }

  /**
   * The payment model comes from the domain tools and is read again on each get(). Many view
   * models and every widget factory use it.
   */
  public static final class PaymentModelProvider implements Provider {
    public final PaylibDomainTools domainTools;

    public PaymentModelProvider(PaylibDomainTools domainTools) {
      this.domainTools = domainTools;
    }

    @Override
    public final Object get() {
      PaymentModel model = domainTools.getModel();
      Preconditions.checkNotNullFromComponent(model);
      return model;
    }
  }

  /**
   * Each get() reads the coroutine dispatchers from the platform tools again.
   */
  public static final class CoroutineDispatchersProvider implements Provider {
    public final PaylibPlatformTools platformTools;

    public CoroutineDispatchersProvider(PaylibPlatformTools platformTools) {
      this.platformTools = platformTools;
    }

    @Override
    public final Object get() {
      CoroutineDispatchers coroutineDispatchers = platformTools.getCoroutineDispatchers();
      Preconditions.checkNotNullFromComponent(coroutineDispatchers);
      return coroutineDispatchers;
    }
  }

  /**
   * The deeplink handler is read from the tools holder, not the domain tools. The SberPay resolver
   * and the Tinkoff widget share it.
   */
  public static final class DeeplinkHandlerProvider implements Provider {
    public final PaylibNativeToolsHolder toolsHolder;

    public DeeplinkHandlerProvider(PaylibNativeToolsHolder toolsHolder) {
      this.toolsHolder = toolsHolder;
    }

    @Override
    public final Object get() {
      DeeplinkHandler deeplinkHandler = toolsHolder.getDeeplinkHandler();
      Preconditions.checkNotNullFromComponent(deeplinkHandler);
      return deeplinkHandler;
    }
  }

  /**
   * Supplies the deeplink factory from the domain tools to the SberPay resolver and the Tinkoff
   * widget.
   */
  public static final class PaylibDeeplinkFactoryProvider implements Provider {
    public final PaylibDomainTools domainTools;

    public PaylibDeeplinkFactoryProvider(PaylibDomainTools domainTools) {
      this.domainTools = domainTools;
    }

    @Override
    public final Object get() {
      PaylibDeeplinkFactory paylibDeeplinkFactory = domainTools.getPaylibDeeplinkFactory();
      Preconditions.checkNotNullFromComponent(paylibDeeplinkFactory);
      return paylibDeeplinkFactory;
    }
  }

  /**
   * Used only inside the SberPay deeplink resolver wiring. The getter name is used as it stands.
   */
  public static final class SbolAvailabilityInteractorProvider implements Provider {
    public final PaylibDomainTools domainTools;

    public SbolAvailabilityInteractorProvider(PaylibDomainTools domainTools) {
      this.domainTools = domainTools;
    }

    @Override
    public final Object get() {
      SbolAvailabilityInteractor sbolAvailabilityInteractor = domainTools.getSbolAccesabilityInteractor();
      Preconditions.checkNotNullFromComponent(sbolAvailabilityInteractor);
      return sbolAvailabilityInteractor;
    }
  }

  /**
   * The SberPay resolver and the Tinkoff widget share it. It comes from the domain tools.
   */
  public static final class DeeplinkSupportInteractorProvider implements Provider {
    public final PaylibDomainTools domainTools;

    public DeeplinkSupportInteractorProvider(PaylibDomainTools domainTools) {
      this.domainTools = domainTools;
    }

    @Override
    public final Object get() {
      DeeplinkSupportInteractor deeplinkSupportInteractor = domainTools.getDeeplinkSupportInteractor();
      Preconditions.checkNotNullFromComponent(deeplinkSupportInteractor);
      return deeplinkSupportInteractor;
    }
  }

  /**
   * Feeds both the purchase state reader and the purchase interactor, so both talk to the same
   * client instance that the payment tools return.
   */
  public static final class PurchasesNetworkClientProvider implements Provider {
    public final PaylibPaymentTools paymentTools;

    public PurchasesNetworkClientProvider(PaylibPaymentTools paymentTools) {
      this.paymentTools = paymentTools;
    }

    @Override
    public final Object get() {
      PurchasesNetworkClient purchasesNetworkClient = paymentTools.getPurchasesNetworkClient();
      Preconditions.checkNotNullFromComponent(purchasesNetworkClient);
      return purchasesNetworkClient;
    }
  }

  /**
   * Passed with the purchases client to both purchase model chains. Its getter is named
   * getApplicationNetworkClient in the singular.
   */
  public static final class ApplicationsNetworkClientProvider implements Provider {
    public final PaylibPaymentTools paymentTools;

    public ApplicationsNetworkClientProvider(PaylibPaymentTools paymentTools) {
      this.paymentTools = paymentTools;
    }

    @Override
    public final Object get() {
      ApplicationsNetworkClient applicationNetworkClient = paymentTools.getApplicationNetworkClient();
      Preconditions.checkNotNullFromComponent(applicationNetworkClient);
      return applicationNetworkClient;
    }
  }

  /**
   * Returns the concrete interactor implementation type from the domain tools. Only the mobile
   * payments view model uses it.
   */
  public static final class MobileBPaymentsInteractorProvider implements Provider {
    public final PaylibDomainTools domainTools;

    public MobileBPaymentsInteractorProvider(PaylibDomainTools domainTools) {
      this.domainTools = domainTools;
    }

    @Override
    public final Object get() {
      MobileBPaymentsInteractorImpl mobileBPaymentsInteractor = domainTools.getMoblieBPaymentsInteractor();
      Preconditions.checkNotNullFromComponent(mobileBPaymentsInteractor);
      return mobileBPaymentsInteractor;
    }
  }

  /**
   * Returns the concrete Tinkoff availability implementation. Only the Tinkoff widget factory uses
   * it.
   */
  public static final class TinkoffAvailabilityInteractorProvider implements Provider {
    public final PaylibDomainTools domainTools;

    public TinkoffAvailabilityInteractorProvider(PaylibDomainTools domainTools) {
      this.domainTools = domainTools;
    }

    @Override
    public final Object get() {
      TinkoffAvailabilityInteractorImpl tinkoffAvailabilityInteractor = domainTools.getTinkoffAvailabilityInteractor();
      Preconditions.checkNotNullFromComponent(tinkoffAvailabilityInteractor);
      return tinkoffAvailabilityInteractor;
    }
  }

  /**
   * Returns the concrete OTP interactor implementation. Only the mobile confirm view model uses
   * it.
   */
  public static final class MobileBOtpCodeInteractorProvider implements Provider {
    public final PaylibDomainTools domainTools;

    public MobileBOtpCodeInteractorProvider(PaylibDomainTools domainTools) {
      this.domainTools = domainTools;
    }

    @Override
    public final Object get() {
      OtpCodeInteractorImpl mobileBOtpCodeInteractor = domainTools.getMoblieBOtpCodeInteractor();
      Preconditions.checkNotNullFromComponent(mobileBOtpCodeInteractor);
      return mobileBOtpCodeInteractor;
    }
  }

  /**
   * Reads the certificate verifier from the tools holder. Only the web payment fragment factory
   * receives it.
   */
  public static final class WebViewCertificateVerifierProvider implements Provider {
    public final PaylibNativeToolsHolder toolsHolder;

    public WebViewCertificateVerifierProvider(PaylibNativeToolsHolder toolsHolder) {
      this.toolsHolder = toolsHolder;
    }

    @Override
    public final Object get() {
      WebViewCertificateVerifier webViewCertificateVerifier = toolsHolder.getWebViewCertificateVerifier();
      Preconditions.checkNotNullFromComponent(webViewCertificateVerifier);
      return webViewCertificateVerifier;
    }
  }
}
