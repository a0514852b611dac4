package ru.melrano.sdakit.paylibnative.ui.screens

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer
import ru.melrano.sdakit.paylibnative.ui.routing.InternalRouter

/** The screen's view model, made by the sheet's container. */
internal inline fun <reified T : ViewModel> Fragment.screenViewModel(internalDi: InternalDiContainer): T =
    ViewModelProvider(this, internalDi)[T::class.java]

/** Collects [flow] while the screen's view exists. */
internal fun <T> Fragment.observe(flow: Flow<T>, action: suspend (T) -> Unit) {
    // Collection uses the view's lifecycle, so it stops when the view is destroyed and never
    // updates a binding from an older view. It must be called while the view exists, or
    // viewLifecycleOwner throws.
    viewLifecycleOwner.lifecycleScope.launch { flow.collect { action(it) } }
}

/** The screen's start parameters, put in its arguments by the router. */
internal inline fun <reified T> Fragment.startParams(): T? = arguments?.get(InternalRouter.START_PARAMS) as? T
