/*
 * Builds the logging module's tools on demand. Each get() takes the logging dependencies from the
 * stored provider and hands them to PaylibSdkModule.loggingTools. That method wraps them in a new
 * PaylibLoggingComponent, so every call returns a fresh object.
 */
package ru.melrano.sdakit.paylibsdk.client.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.di.PaylibLoggingTools;
import ru.melrano.sdakit.payliblogging.impl.di.PaylibLoggingDependencies;

/** Dagger-style factory of the PaylibLoggingTools, from module {@link PaylibSdkModule}. */
public final class LoggingToolsFactory implements Factory<PaylibLoggingTools> {

    private final PaylibSdkModule module;
    private final Provider<? extends PaylibLoggingDependencies> dependencies;

    public LoggingToolsFactory(PaylibSdkModule module, Provider<? extends PaylibLoggingDependencies> dependencies) {
        this.module = module;
        this.dependencies = dependencies;
    }

    @Override
    public PaylibLoggingTools get() {
        return module.loggingTools(dependencies.get());
    }
}
