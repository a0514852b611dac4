package ru.melrano.sdakit.paylibsdk.client.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools;
import ru.melrano.sdakit.payliblogging.impl.di.PaylibLoggingDependencies;

/** Dagger-style factory of the PaylibLoggingTools, from module {@link c}. */
public final class e implements Factory<PaylibLoggingTools> {

    private final c module;
    private final Provider<? extends PaylibLoggingDependencies> dependencies;

    public e(c module, Provider<? extends PaylibLoggingDependencies> dependencies) {
        this.module = module;
        this.dependencies = dependencies;
    }

    @Override
    public PaylibLoggingTools get() {
        return module.loggingTools(dependencies.get());
    }
}
