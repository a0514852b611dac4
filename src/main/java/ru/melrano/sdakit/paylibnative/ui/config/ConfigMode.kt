/*
 * Distinguishes standard from custom screen configuration as a closed set.
 */
package ru.melrano.sdakit.paylibnative.ui.config

internal sealed class ConfigMode {
    internal object Standard : ConfigMode()
    internal class Custom : ConfigMode()
}
