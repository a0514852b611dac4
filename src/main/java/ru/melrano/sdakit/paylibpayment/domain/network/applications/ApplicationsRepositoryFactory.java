package ru.melrano.sdakit.paylibpayment.domain.network.applications;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClientImpl;
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat;

/**
 * A new ApplicationsRepository is built on each get() call. The four dependencies are passed in
 * constructor parameter order.
 */
public final class ApplicationsRepositoryFactory implements Factory {
    @Override
    public final Object get() {
        ApplicationsApi applicationsApi = this.sourceProvider.get();
        NetworkClientImpl networkClient = this.dataProvider.get();
        JsonStringFormat jsonStringFormat = this.jsonProvider.get();
        PaylibLoggerFactory paylibLoggerFactory = this.loggerFactoryProvider.get();
        ApplicationsRepository applicationsRepository = new ApplicationsRepository(applicationsApi, networkClient, jsonStringFormat, paylibLoggerFactory);
        return applicationsRepository;
    }

    public final Provider<ApplicationsApi> sourceProvider;

    public final Provider<NetworkClientImpl> dataProvider;

    public final Provider<JsonStringFormat> jsonProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * The ApplicationsApi source is fixed to the shared factory instance and is not a parameter.
     * Callers therefore pass only the client, JSON format and logger providers, in that order.
     */
    public ApplicationsRepositoryFactory(Provider provider, Provider provider2, Provider provider3) {
        this.sourceProvider = ApplicationsApiFactory.InstanceHolder.INSTANCE;
        this.dataProvider = provider;
        this.jsonProvider = provider2;
        this.loggerFactoryProvider = provider3;
    }
}
