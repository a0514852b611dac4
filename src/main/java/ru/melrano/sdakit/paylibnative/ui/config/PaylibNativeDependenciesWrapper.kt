package ru.melrano.sdakit.paylibnative.ui.config

/** The host's dependencies of the sheet as the merged providers hand them on: their config mode. */
internal class PaylibNativeDependenciesWrapper(val configMode: ConfigMode)
