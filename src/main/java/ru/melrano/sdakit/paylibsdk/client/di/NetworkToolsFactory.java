/*
 * Builds the network tools on demand from only the logging and platform tools. Each get() asks
 * both providers, logging first, and passes the results to PaylibSdkModule.networkTools, which
 * creates a new NetworkToolsComponent every time.
 */
package ru.melrano.sdakit.paylibsdk.client.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools;
import ru.melrano.sdakit.paylibnetwork.api.di.PaylibNetworkTools;
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools;

/** Dagger-style factory of the PaylibNetworkTools, from module {@link PaylibSdkModule}. */
public final class NetworkToolsFactory implements Factory<PaylibNetworkTools> {

    private final PaylibSdkModule module;
    private final Provider<PaylibLoggingTools> loggingTools;
    private final Provider<PaylibPlatformTools> platformTools;

    public NetworkToolsFactory(PaylibSdkModule module, Provider<PaylibLoggingTools> loggingTools, Provider<PaylibPlatformTools> platformTools) {
        this.module = module;
        this.loggingTools = loggingTools;
        this.platformTools = platformTools;
    }

    @Override
    public PaylibNetworkTools get() {
        return module.networkTools(loggingTools.get(), platformTools.get());
    }
}
