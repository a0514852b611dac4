/*
 * Runs a suspending block for a flow collector. It emits Loading first, then Content with the
 * result or Error holding a PaylibException. Failures are logged, and cancellation is rethrown
 * instead of being reported.
 */
package ru.melrano.sdakit.paylibnative.ui.core.common

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.FlowCollector

import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibpayment.api.domain.entity.error.PaylibException
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

internal class GmarktRequestWrapper(
    val dispatchers: CoroutineDispatchers,
    loggerFactory: PaylibLoggerFactory,
) {
    private val logger = loggerFactory.get("GmarktRequestWrapper")

    suspend fun <T : Any> request(
        collector: FlowCollector<AsyncState<T>>,
        block: suspend () -> T
    ) {
        // This is emitted before the block starts, so collectors can show progress at once.
        collector.emit(AsyncState.Loading)
        // Only Exception subclasses are caught here, and a Throwable such as OutOfMemoryError
        // propagates unchanged.
        val state = try {
            AsyncState.Content(block())
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation finish normally instead of ending with an
            // emitted result.
            if (e is CancellationException) {
                // do not wrap CancellationException to AsyncState.Error
                throw e
            }

            logger.e(e) { "${e}Failed! " }

            // A PaylibException passes through as it is, and any other exception is wrapped with
            // its message and kept as the cause.
            AsyncState.Error(if (e is PaylibException) e else PaylibException(e.message, e))
        }

        collector.emit(state)
    }
}
