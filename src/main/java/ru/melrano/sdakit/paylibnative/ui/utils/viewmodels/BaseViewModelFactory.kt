package ru.melrano.sdakit.paylibnative.ui.utils.viewmodels

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * Base class holding the view-model providers of a module.
 *
 * View-models that are created without arguments come from [viewModelProviders];
 * [extraProviders] is kept as a separate, empty map.
 */
internal abstract class BaseViewModelFactory(
    withoutArgs: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) {

    /**
     * Providers for view-models created without arguments, taken as given.
     */
    val viewModelProviders: Map<Class<out ViewModel>, Provider<ViewModel>> = withoutArgs
    /**
     * This map is always empty here.
     */
    val extraProviders: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<Any>> =
        emptyMap()
}
