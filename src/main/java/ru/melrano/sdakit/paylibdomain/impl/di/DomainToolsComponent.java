/*
 * Wires the payment domain layer: the constructor turns the logging, payment and platform tool
 * components plus the domain dependencies into a graph of lazy providers, and the
 * PaylibDomainTools getters read from that graph. Nested classes adapt each upstream getter into a
 * javax.inject.Provider that null-checks on every call. Json and PaymentModel sit behind
 * DoubleCheck; the deeplink, SBOL, products and cards objects sit behind SingleCheck; the bank,
 * OTP, mobile-payment and Tinkoff interactors are built anew on every getter call. The constructor
 * only builds providers, so the tool components are first queried when a getter runs.
 */
package ru.melrano.sdakit.paylibdomain.impl.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkFactory;
import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkParser;
import ru.melrano.sdakit.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor;
import ru.melrano.sdakit.paylibdomain.api.di.PaylibDomainTools;
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.paylibdomain.api.sbol.interactors.SbolAvailabilityInteractor;
import ru.melrano.sdakit.paylibdomain.impl.cards.CardsInteractorFactory;
import ru.melrano.sdakit.paylibdomain.impl.cards.CardsInteractor;
import ru.melrano.sdakit.paylibdomain.impl.deeplink.DeeplinkFactory;
import ru.melrano.sdakit.paylibdomain.impl.deeplink.DeeplinkFactoryProvider;
import ru.melrano.sdakit.paylibdomain.impl.deeplink.DeeplinkParser;
import ru.melrano.sdakit.paylibdomain.impl.deeplink.DeeplinkParserProvider;
import ru.melrano.sdakit.paylibdomain.impl.deeplink.interactors.DeeplinkSupportInteractorImpl;
import ru.melrano.sdakit.paylibdomain.impl.deeplink.interactors.DeeplinkSupportInteractorProvider;
import ru.melrano.sdakit.paylibdomain.impl.mobileb.interactors.MobileBPaymentsInteractorImpl;
import ru.melrano.sdakit.paylibdomain.impl.mobileb.interactors.OtpCodeInteractorImpl;
import ru.melrano.sdakit.paylibdomain.impl.products.ProductsInteractorFactory;
import ru.melrano.sdakit.paylibdomain.impl.products.ProductsInteractor;
import ru.melrano.sdakit.paylibdomain.impl.sbol.interactors.SbolAvailabilityInteractorImpl;
import ru.melrano.sdakit.paylibdomain.impl.sbol.interactors.SbolInteractorFactory;
import ru.melrano.sdakit.paylibdomain.impl.sbp.interactors.SbpBanksInteractor;
import ru.melrano.sdakit.paylibdomain.impl.tinkoff.interactors.TinkoffAvailabilityInteractorImpl;
import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools;
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentTools;
import ru.melrano.sdakit.paylibpayment.api.network.invoice.InvoiceNetworkClient;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools;

public final class DomainToolsComponent implements PaylibDomainTools {

    public Provider<CardsInteractor> cardsInteractorProvider;
    public ContextProvider contextProvider;
    public Provider<DeeplinkFactory> deeplinkFactoryProvider;
    public Provider<DeeplinkParser> deeplinkParserProvider;
    public Provider<DeeplinkSupportInteractorImpl> deeplinkSupportInteractorProvider;
    public Provider<Json> jsonProvider;
    public LoggerFactoryProvider loggerFactoryProvider;
    /**
     * Shared by getModel and both mobile-payment getters, so the OTP and payments interactors
     * receive the same PaymentModel that getModel returns.
     */
    public Provider<PaymentModel> paymentModelProvider;
    public final PaylibPaymentTools paymentTools;
    public final PaylibPlatformTools platformTools;
    public Provider<ProductsInteractor> productsInteractorProvider;
    public Provider<SbolAvailabilityInteractorImpl> sbolAvailabilityInteractorProvider;

    public DomainToolsComponent(PaylibDomainDependencies paylibDomainDependencies, PaylibLoggingTools paylibLoggingTools, PaylibPaymentTools paylibPaymentTools, PaylibPlatformTools paylibPlatformTools) {
        paymentTools = paylibPaymentTools;
        platformTools = paylibPlatformTools;
        // Wrapped in DoubleCheck, so getBanksInteractor and both deeplink providers receive one
        // Json instance, created under a lock on first request.
        jsonProvider = DoubleCheck.provider(JsonFactory.InstanceHolder.INSTANCE);
        // These three adapters stay local because only PaymentModelFactory uses them.
        InvoiceNetworkClientProvider invoiceNetworkClientProvider = new InvoiceNetworkClientProvider(paymentTools);
        CoroutineDispatchersProvider coroutineDispatchersProvider = new CoroutineDispatchersProvider(paylibPlatformTools);
        FeatureFlagsProvider featureFlagsProvider = new FeatureFlagsProvider(paylibDomainDependencies);
        // Must be assigned before the PaymentModel, deeplink, products and cards factories below
        // capture it; those constructors store whatever the field holds now, so moving this line
        // later would hand them null.
        loggerFactoryProvider = new LoggerFactoryProvider(paylibLoggingTools);
        // DoubleCheck ensures at most one PaymentModel even under concurrent first calls, whereas
        // the SingleCheck wrappers below only cache and may build twice if threads race.
        paymentModelProvider = DoubleCheck.provider(new PaymentModelFactory(invoiceNetworkClientProvider, coroutineDispatchersProvider, featureFlagsProvider, loggerFactoryProvider));
        deeplinkFactoryProvider = SingleCheck.provider(new DeeplinkFactoryProvider(jsonProvider, loggerFactoryProvider));
        deeplinkParserProvider = SingleCheck.provider(new DeeplinkParserProvider(loggerFactoryProvider, jsonProvider));
        // Must come before the deeplink support and SBOL factories on the next two lines, which
        // capture this field.
        contextProvider = new ContextProvider(paylibPlatformTools);
        deeplinkSupportInteractorProvider = SingleCheck.provider(new DeeplinkSupportInteractorProvider(contextProvider));
        sbolAvailabilityInteractorProvider = SingleCheck.provider(new SbolInteractorFactory(contextProvider));
        // Each network client adapter is created inline because a single factory uses it.
        productsInteractorProvider = SingleCheck.provider(new ProductsInteractorFactory(new ProductsNetworkClientProvider(paymentTools), loggerFactoryProvider));
        cardsInteractorProvider = SingleCheck.provider(new CardsInteractorFactory(new CardsNetworkClientProvider(paymentTools), loggerFactoryProvider));
    }

    @Override
    public final SbpBanksInteractor getBanksInteractor() {
        // Every dependency is fetched and null-checked at call time, so a tool returning null
        // throws NullPointerException here rather than inside the interactor.
        return new SbpBanksInteractor(Preconditions.checkNotNullFromComponent(paymentTools.getBistroNetworkClient()), Preconditions.checkNotNullFromComponent(platformTools.getCoroutineDispatchers()), Preconditions.checkNotNullFromComponent(platformTools.getContext()), jsonProvider.get());
    }

    @Override
    public final DeeplinkSupportInteractor getDeeplinkSupportInteractor() {
        return deeplinkSupportInteractorProvider.get();
    }

    /**
     * A new OTP interactor per call, built over the single PaymentModel; here the model is
     * resolved before the invoice client and dispatchers are checked.
     */
    @Override
    public final OtpCodeInteractorImpl getMoblieBOtpCodeInteractor() {
        return new OtpCodeInteractorImpl(paymentModelProvider.get(), Preconditions.checkNotNullFromComponent(paymentTools.getInvoiceNetworkClient()), Preconditions.checkNotNullFromComponent(platformTools.getCoroutineDispatchers()));
    }

    /**
     * Unlike the OTP getter, dispatchers and the invoice client are checked before the
     * PaymentModel is resolved, so a missing tool fails before the model is built.
     */
    @Override
    public final MobileBPaymentsInteractorImpl getMoblieBPaymentsInteractor() {
        CoroutineDispatchers coroutineDispatchers = Preconditions.checkNotNullFromComponent(platformTools.getCoroutineDispatchers());
        InvoiceNetworkClient invoiceNetworkClient = Preconditions.checkNotNullFromComponent(paymentTools.getInvoiceNetworkClient());
        return new MobileBPaymentsInteractorImpl(paymentModelProvider.get(), invoiceNetworkClient, coroutineDispatchers);
    }

    @Override
    public final PaymentModel getModel() {
        return paymentModelProvider.get();
    }

    @Override
    public final PaylibDeeplinkFactory getPaylibDeeplinkFactory() {
        return deeplinkFactoryProvider.get();
    }

    @Override
    public final PaylibDeeplinkParser getPaylibDeeplinkParser() {
        return deeplinkParserProvider.get();
    }

    /**
     * Returns the cached SBOL interactor, so the Context is read only when the first instance is
     * built.
     */
    @Override
    public final SbolAvailabilityInteractor getSbolAccesabilityInteractor() {
        return sbolAvailabilityInteractorProvider.get();
    }

    /**
     * Not cached: each call wraps the current Context in a new instance.
     */
    @Override
    public final TinkoffAvailabilityInteractorImpl getTinkoffAvailabilityInteractor() {
        return new TinkoffAvailabilityInteractorImpl(Preconditions.checkNotNullFromComponent(platformTools.getContext()));
    }

    /**
     * This and the adapters below hold a tool component and defer the lookup to get(). They never
     * cache, so each get() re-queries the tool and throws NullPointerException if it returns null.
     */
    public static final class CardsNetworkClientProvider implements Provider {

        public final PaylibPaymentTools paymentTools;

        public CardsNetworkClientProvider(PaylibPaymentTools paylibPaymentTools) {
            this.paymentTools = paylibPaymentTools;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(paymentTools.getCardsNetworkClient());
        }
    }

    public static final class ProductsNetworkClientProvider implements Provider {

        public final PaylibPaymentTools paymentTools;

        public ProductsNetworkClientProvider(PaylibPaymentTools paylibPaymentTools) {
            this.paymentTools = paylibPaymentTools;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(paymentTools.getProductsNetworkClient());
        }
    }

    /**
     * Used by the deeplink support and SBOL factories; because both are SingleCheck-wrapped, this
     * get() normally runs once for each of them.
     */
    public static final class ContextProvider implements Provider {

        public final PaylibPlatformTools platformTools;

        public ContextProvider(PaylibPlatformTools paylibPlatformTools) {
            this.platformTools = paylibPlatformTools;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(platformTools.getContext());
        }
    }

    /**
     * Shared by the PaymentModel, deeplink, products and cards factories; each of their first
     * builds triggers its own getLoggerFactory call.
     */
    public static final class LoggerFactoryProvider implements Provider {

        public final PaylibLoggingTools loggingTools;

        public LoggerFactoryProvider(PaylibLoggingTools paylibLoggingTools) {
            this.loggingTools = paylibLoggingTools;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(loggingTools.getLoggerFactory());
        }
    }

    /**
     * Flags come from the domain dependencies rather than a tool component and are read only when
     * the PaymentModel is first built.
     */
    public static final class FeatureFlagsProvider implements Provider {

        public final PaylibDomainDependencies domainDependencies;

        public FeatureFlagsProvider(PaylibDomainDependencies paylibDomainDependencies) {
            this.domainDependencies = paylibDomainDependencies;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(domainDependencies.getFeatureFlags());
        }
    }

    /**
     * Used only by PaymentModelFactory; the interactor getters call getCoroutineDispatchers
     * directly instead.
     */
    public static final class CoroutineDispatchersProvider implements Provider {

        public final PaylibPlatformTools platformTools;

        public CoroutineDispatchersProvider(PaylibPlatformTools paylibPlatformTools) {
            this.platformTools = paylibPlatformTools;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(platformTools.getCoroutineDispatchers());
        }
    }

    /**
     * Used only by PaymentModelFactory; the OTP and payments getters query the invoice client
     * directly on each call.
     */
    public static final class InvoiceNetworkClientProvider implements Provider {

        public final PaylibPaymentTools paymentTools;

        public InvoiceNetworkClientProvider(PaylibPaymentTools paylibPaymentTools) {
            this.paymentTools = paylibPaymentTools;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(paymentTools.getInvoiceNetworkClient());
        }
    }
}
