/*
 * Serves as the ViewModelProvider factory for the screens and looks up each requested class in a
 * map of providers. The provider's store calls create only when it holds no view model for that
 * key.
 */
package ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory

/** Makes a screen's view model with the provider registered for its class. */
internal class ViewModelFactoryRegistry(
    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>>,
    loggerFactory: PaylibLoggerFactory
) : InternalDiContainer {

    private val logger = loggerFactory.get("ViewModelFactoryRegistry")

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        logger.d { "create(${modelClass.simpleName})" }
        // The lookup is by exact class, and a missing entry throws IllegalStateException.
        val provider = viewModels[modelClass] ?: error("No view model registered for $modelClass")
        // The cast is unchecked, so each key must map to a provider of that same class.
        return provider.get() as T
    }
}
