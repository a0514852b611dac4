/*
 * Keeps the current root container, initially null, in an atomic reference shared across threads.
 */
package ru.melrano.sdakit.paylibnative.ui.rootcontainer

import java.util.concurrent.atomic.AtomicReference

internal class RootContainerHolder {

    val container: AtomicReference<RootContainer?> = AtomicReference(null)
}
