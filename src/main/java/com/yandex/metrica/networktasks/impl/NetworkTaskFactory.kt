/*
 * Builds a NetworkTaskRunner for a task, pairing it with the given thread-state source and a fresh
 * RequestAttemptHelper.
 */
package com.yandex.metrica.networktasks.impl

import com.yandex.metrica.networktasks.api.NetworkTask

internal object NetworkTaskFactory {

    fun create(networkTask: NetworkTask, rootThreadStateSource: RootThreadStateSource): NetworkTaskRunner {
        return NetworkTaskRunner(networkTask, rootThreadStateSource, RequestAttemptHelper())
    }

}
