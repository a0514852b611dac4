package ru.melrano.sdakit.paylibnative.ui.common

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.config.PaylibConfig

/** What every screen of the sheet takes besides its view model: the config and the loggers. */
internal class CommonDependencies(
    val config: PaylibConfig,
    val loggerFactory: PaylibLoggerFactory
)
