package ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.MapProviderFactory;

import java.util.Map;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;

/**
 * This class is a generated Dagger factory for creating instances of the {@link ViewModelFactoryRegistry} class.
 */
public final class ViewModelFactoryRegistryFactory implements Factory {
    /**
     * The view models provider.
     */
    public final Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModels;

    /**
     * The logger factory provider.
     */
    public final Provider<PaylibLoggerFactory> loggerFactory;

    /**
     * Constructs a new ViewModelFactoryRegistryFactory with the given providers.
     *
     * @param viewModels   The view models provider.
     * @param loggerFactory The logger factory provider.
     */
    public ViewModelFactoryRegistryFactory(
            MapProviderFactory viewModels,
            Provider<PaylibLoggerFactory> loggerFactory
    ) {
        // The map provider is stored and resolved only in get(), so map entries bound later are
        // still picked up.
        this.viewModels = viewModels;
        // The logger factory is likewise kept as a provider and resolved only in get(), once per
        // registry built.
        this.loggerFactory = loggerFactory;
    }

    /**
     * Returns a new instance of the {@link ViewModelFactoryRegistry} class.
     *
     * @return A new instance of the {@link ViewModelFactoryRegistry} class.
     */
    @Override
    public final Object get() {
        // The view model map and the logger factory are resolved on each call and passed to a new
        // ViewModelFactoryRegistry.
        return new ViewModelFactoryRegistry(viewModels.get(), loggerFactory.get());
    }
}
