package ru.melrano.sdakit.paylibnative.ui.launcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnative.ui.config.ConfigMode;
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeComponent.ConfigModeProvider;
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.FinishCodeReceiver;

/**
 * This class is a generated Dagger factory for creating instances of the {@link LauncherImpl} class.
 */
public final class LauncherFactory implements Factory {
    /**
     * The Context provider.
     */
    public final Provider<Context> context;

    /**
     * The FinishCodeReceiver provider.
     */
    public final Provider<FinishCodeReceiver> finishCodeReceiver;

    /**
     * The ConfigMode provider.
     */
    public final Provider<ConfigMode> configMode;

    /**
     * The PaylibLoggerFactory provider.
     */
    public final Provider<PaylibLoggerFactory> loggerFactory;

    /**
     * Constructs a new LauncherFactory with the given providers.
     *
     * @param context          The Context provider.
     * @param finishCodeReceiver The FinishCodeReceiver provider.
     * @param configMode       The ConfigMode provider.
     * @param loggerFactory     The PaylibLoggerFactory provider.
     */
    public LauncherFactory(
            Provider<Context> context,
            Provider<FinishCodeReceiver> finishCodeReceiver,
            ConfigModeProvider configMode,
            Provider<PaylibLoggerFactory> loggerFactory
    ) {
        // Each field keeps the provider itself, not a resolved value, so nothing is built until
        // get() is called.
        this.context = context;
        this.finishCodeReceiver = finishCodeReceiver;
        // The ConfigModeProvider argument is stored into a ConfigMode provider field, so it must itself be
        // usable as that provider.
        this.configMode = configMode;
        this.loggerFactory = loggerFactory;
    }

    /**
     * Returns a new instance of the {@link LauncherImpl} class.
     */
    @Override
    public final Object get() {
        // Every call resolves all four providers afresh and returns a new LauncherImpl, so this
        // factory adds no caching of its own; any sharing comes from the providers passed in.
        return new LauncherImpl(
                context.get(),
                finishCodeReceiver.get(),
                configMode.get(),
                loggerFactory.get()
        );
    }
}
