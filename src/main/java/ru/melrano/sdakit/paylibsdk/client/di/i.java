package ru.melrano.sdakit.paylibsdk.client.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformTools;
import ru.melrano.sdakit.paylibsdk.client.PaylibSdkClient$installDefault$paylibPlatformDependencies$1;

/** Dagger-style factory of the PaylibPlatformTools, from module {@link c}. */
public final class i implements Factory<PaylibPlatformTools> {

    private final c module;
    private final Provider<PaylibSdkClient$installDefault$paylibPlatformDependencies$1> dependencies;

    public i(c module, Provider<PaylibSdkClient$installDefault$paylibPlatformDependencies$1> dependencies) {
        this.module = module;
        this.dependencies = dependencies;
    }

    @Override
    public PaylibPlatformTools get() {
        return module.platformTools(dependencies.get());
    }
}
