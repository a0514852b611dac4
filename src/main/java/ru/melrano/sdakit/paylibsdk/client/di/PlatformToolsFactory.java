/*
 * Builds the platform tools on demand. Each get() takes the PaylibPlatformDependencies, which hold
 * the application context, from the stored provider. It passes them to
 * PaylibSdkModule.platformTools, which returns a new tools object holding that context and the
 * coroutine dispatchers.
 */
package ru.melrano.sdakit.paylibsdk.client.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools;
import ru.melrano.sdakit.paylibsdk.client.PaylibPlatformDependencies;

/** Dagger-style factory of the PaylibPlatformTools, from module {@link PaylibSdkModule}. */
public final class PlatformToolsFactory implements Factory<PaylibPlatformTools> {

    private final PaylibSdkModule module;
    private final Provider<PaylibPlatformDependencies> dependencies;

    public PlatformToolsFactory(PaylibSdkModule module, Provider<PaylibPlatformDependencies> dependencies) {
        this.module = module;
        this.dependencies = dependencies;
    }

    @Override
    public PaylibPlatformTools get() {
        return module.platformTools(dependencies.get());
    }
}
