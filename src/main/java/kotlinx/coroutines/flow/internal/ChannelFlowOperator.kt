/*
 * Collects an upstream flow for an operator that may change the coroutine context. When the
 * capacity says no channel is needed, it collects upstream in the current coroutine, either as it
 * is or with its context elements swapped. Any other case goes to ChannelFlow's own collect, and
 * collectTo sends upstream values into a producer scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    final override suspend fun collect(collector: FlowCollector<T>) {
        // the operator does not require a channel, so it may collect directly
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = currentCoroutineContext()
            // The sum equals collectContext when the operator's context adds or changes nothing,
            // for example when it is empty.
            val newContext = collectContext + context // compute resulting collect context for this operator
            if (newContext == collectContext) {
                // fast path -- don't do anything without a need
                (this as ChannelFlowOperatorImpl<T>).flow.collect(collector)
                return
            }
            // The same interceptor means the same dispatcher, so only other elements differ and no
            // new coroutine is needed; a changed dispatcher falls through to the channel path.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // *** fast path *** when only other context elements are changed - avoid launching a coroutine
                val safeCollector =
                    if (collector is SendingCollector || collector is NopCollector) collector
                    else UndispatchedContextCollector(collector, collectContext)
                // Collectors other than SendingCollector and NopCollector are wrapped together
                // with collectContext, and upstream is collected in newContext with that context's
                // thread context elements.
                withContextUndispatched(newContext, safeCollector, threadContextElements(newContext)) {
                    (this@ChannelFlowOperator as ChannelFlowOperatorImpl<T>).flow.collect(it)
                }
                return
            }
        }
        // Reached when a channel is required or the dispatcher changes.
        super.collect(collector)
    }

    /**
     * Collects upstream into the producer scope through a SendingCollector.
     */
    final override suspend fun collectTo(scope: ProducerScope<T>) {
        (this as ChannelFlowOperatorImpl<T>).flow.collect(SendingCollector(scope))
    }

    final override fun toString(): String = "$flow -> ${super.toString()}"
}
