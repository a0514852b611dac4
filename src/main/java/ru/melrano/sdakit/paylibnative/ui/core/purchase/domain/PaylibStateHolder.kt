/*
 * Holds a single PaylibStateManager reference, exposed as a public property.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.domain

import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager

internal class PaylibStateHolder(
    val paylibStateManager: PaylibStateManager
)
