/*
 * Clears the delegate's cached binding when the watched lifecycle reaches onDestroy, then removes
 * itself from that lifecycle so it acts once per registration.
 */
package ru.melrano.sdakit.paylibnative.ui.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class BindingViewLifecycleObserver(
    private val delegate: FragmentViewBindingDelegate<*>,
    private val registry: Lifecycle
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        delegate.binding = null
        registry.removeObserver(this)
    }
}
