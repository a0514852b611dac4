/*
 * Lazily creates a fragment's view binding on first property read and caches it until the view
 * lifecycle is destroyed, when BindingViewLifecycleObserver clears the cache.
 */
package ru.melrano.sdakit.paylibnative.ui.utils

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T
) {

    internal var binding: T? = null

    operator fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): T {
        return binding ?: run {
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            val view = thisRef.requireView()
            viewBindingFactory(view).also {
                // If the view lifecycle is already DESTROYED the binding is returned but neither
                // cached nor observed, so each later read builds a new one.
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    binding = it
                    lifecycle.addObserver(BindingViewLifecycleObserver(this, lifecycle))
                }
            }
        }
    }
}
