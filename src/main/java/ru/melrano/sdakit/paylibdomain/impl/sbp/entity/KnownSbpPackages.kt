/*
 * Serializable wrapper around a list of package name strings for kotlinx.serialization.
 */
package ru.melrano.sdakit.paylibdomain.impl.sbp.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class KnownSbpPackages(
    val packages: List<String>
)
