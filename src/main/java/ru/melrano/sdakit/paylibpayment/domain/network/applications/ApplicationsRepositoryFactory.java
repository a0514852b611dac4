/*
 * Assembles an ApplicationsRepository from an ApplicationsApi, a network client, a JSON format and
 * a logger factory, fetching each from its provider whenever get() runs.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.applications;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClientImpl;
import ru.melrano.sdakit.paylibpayment.domain.network.json.JsonStringFormat;

public final class ApplicationsRepositoryFactory implements Factory {
    @Override
    public final Object get() {
        return new ApplicationsRepository(apiProvider.get(), networkClientProvider.get(), jsonProvider.get(), loggerFactoryProvider.get());
    }

    public final Provider<ApplicationsApi> apiProvider;

    public final Provider<NetworkClientImpl> networkClientProvider;

    public final Provider<JsonStringFormat> jsonProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    /**
     * Takes only three providers. The API provider is not injected but fixed to
     * ApplicationsApiFactory's shared instance, so each repository gets its own fresh
     * ApplicationsApi.
     */
    public ApplicationsRepositoryFactory(Provider networkClientProvider, Provider jsonProvider, Provider loggerFactoryProvider) {
        this.apiProvider = ApplicationsApiFactory.InstanceHolder.INSTANCE;
        this.networkClientProvider = networkClientProvider;
        this.jsonProvider = jsonProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }
}
