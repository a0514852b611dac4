package ru.melrano.sdakit.paylibnetwork.impl.domain

import android.content.Context
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory

/**
 * What the network security module needs from the SDK.
 */
public interface NetworkDependencies {
    public val context: Context
    public val loggerFactory: PaylibLoggerFactory
}

/**
 * Holds both values as given; NetworkSession reads only loggerFactory.
 */
public class NetworkDependenciesImpl(
    override val context: Context,
    override val loggerFactory: PaylibLoggerFactory,
) : NetworkDependencies
