package ru.melrano.sdakit.paylibnetwork.impl.domain

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLogger

/**
 * State shared by the secure connections of one SDK instance: where they log.
 */
public class NetworkSession(dependencies: NetworkDependencies) {
    /**
     * Every PinningInterceptor built on this session logs its pin failures here.
     */
    internal val logger: PaylibLogger = dependencies.loggerFactory.get("NetworkSession")
}
