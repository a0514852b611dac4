/*
 * Declares a single close operation for a container's callback.
 */
package ru.melrano.sdakit.paylibnative.ui.rootcontainer

interface ContainerCallback {
    fun close()
}
