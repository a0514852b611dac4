/*
 * Runs one NetworkTask, trying its hosts in turn until an attempt succeeds, the task declines
 * another host, the retry policy refuses, or rootThreadStateSource stops running. Each attempt
 * moves the task through numbered states with moveTo and forms the next host's URL, forcing https.
 * It sends the request through NetworkClient and stores the code, the headers and, when valid, the
 * data in the task's responseDataHolder. The underlying task's callbacks fire only when the
 * matching state move is accepted. The retry policy hears about every host attempt and, if any
 * attempt ran, about the final result.
 */
package com.yandex.metrica.networktasks.impl

import android.net.Uri
import android.text.TextUtils
import com.yandex.metrica.network.NetworkClient
import com.yandex.metrica.network.Request
import com.yandex.metrica.networktasks.api.NetworkTask
import java.util.concurrent.TimeUnit

internal class NetworkTaskRunner(

    val networkTask: NetworkTask,

    val rootThreadStateSource: RootThreadStateSource,

    val requestAttemptHelper: RequestAttemptHelper

) : Runnable {

    override fun run() {
        val retryPolicy = networkTask.retryPolicy
        val executionPolicy = networkTask.executionPolicy

        // No attempt starts if the runner is stopped or either policy refuses, and
        // onShouldNotExecute runs only if the move to state 7 is accepted.
        if (!rootThreadStateSource.isRunning()
            || !executionPolicy.canBeExecuted()
            || !retryPolicy.canBeExecuted(networkTask.underlyingTask.retryPolicyConfig)) {

            if (networkTask.moveTo(7)) {
                networkTask.underlyingTask.onShouldNotExecute()
            }
        } else {
            // It's ok to perform request
            var lastAttemptSuccessful: Boolean? = null
            // onCreateTask runs only after the move to state 3 is accepted, and a false result
            // ends the loop before any request is made.
            var startHostCreation = if (networkTask.moveTo(3)) networkTask.underlyingTask.onCreateTask() else false
            while (rootThreadStateSource.isRunning()) {
                // The retry policy is checked again before every host, so it can stop the loop
                // between hosts.
                if (!startHostCreation || !retryPolicy.canBeExecuted(networkTask.underlyingTask.retryPolicyConfig)) {
                    break
                }
                val attemptSuccessful: Boolean
                val readyForRequest = networkTask.moveTo(4)
                if (readyForRequest) {
                    // Move to the next host and build its full url
                    val underlyingTask = networkTask.underlyingTask
                    // hostIndex is incremented before it indexes hosts, so a start value of -1
                    // makes the first pass use hosts[0] and each later pass use the next host.
                    underlyingTask.fullUrlFormer.hostIndex++
                    val fullUrlFormer = underlyingTask.fullUrlFormer
                    val uriBuilder = Uri.parse(fullUrlFormer.hosts[fullUrlFormer.hostIndex]).buildUpon()
                    val config = fullUrlFormer.configProvider.config
                    // Config-dependent parameters are appended to the host, and the result is
                    // stored in fullUrlFormer.url for the request step below.
                    fullUrlFormer.paramsAppender.appendParams(uriBuilder, config)
                    fullUrlFormer.url = uriBuilder.build().toString()
                    underlyingTask.onPerformRequest()
                }
                if (readyForRequest) {
                    // http is rewritten to https because HttpCall rejects any connection that is
                    // not HTTPS.
                    val url = HttpsUrl(networkTask.underlyingTask.fullUrlFormer.url).url
                    // A null or blank URL skips the network call and fails the attempt with an
                    // IllegalArgumentException that lists all hosts.
                    if (url != null && !TextUtils.isEmpty(url.trim())) {
                        val request = Request.Builder(url).also { httpRequestBuilder ->
                            httpRequestBuilder.addHeader("Accept", "application/json")
                            httpRequestBuilder.addHeader("User-Agent", networkTask.userAgent)
                            val requestDataHolder = networkTask.underlyingTask.requestDataHolder
                            for ((key, value) in requestDataHolder.headers) {
                                // Multi-valued headers are sent as one comma-joined value, so [a,
                                // b] becomes "a,b".
                                httpRequestBuilder.addHeader(key, value.joinToString(","))
                            }

                            if (NetworkTask.Method.POST == requestDataHolder.method) {
                                val postParams = requestDataHolder.postData
                                // A POST with null or empty data is sent without a body and
                                // without setting the method to POST.
                                if (postParams != null && postParams.isNotEmpty()) {
                                    httpRequestBuilder.body = postParams
                                    httpRequestBuilder.method = "POST"
                                    val sendTimeTimestamp = requestDataHolder.sendTimestamp
                                    if (sendTimeTimestamp != null) {
                                        httpRequestBuilder.addHeader(
                                            "Send-Timestamp",
                                            TimeUnit.MILLISECONDS.toSeconds(sendTimeTimestamp).toString()
                                        )
                                    }
                                    val sendTimezone = requestDataHolder.sendTimezone
                                    if (sendTimezone != null) {
                                        httpRequestBuilder.addHeader("Send-Timezone", sendTimezone.toString())
                                    }
                                }
                            }
                        }.build()

                        // A new client is built for each attempt, using the shared timeout for
                        // both connect and read and the task's own SSL factory.
                        val httpRequestResponse = NetworkClient.Builder().also {
                            it.connectTimeout = NetworkUtils.TIMEOUT_MS
                            it.readTimeout = NetworkUtils.TIMEOUT_MS
                            it.sslSocketFactory = networkTask.underlyingTask.sslSocketFactory
                        }.build()
                            .newCall(request)
                            .execute()

                        val responseCode = httpRequestResponse.code
                        val responseDataHolder = networkTask.underlyingTask.responseDataHolder
                        responseDataHolder.responseCode = responseCode
                        responseDataHolder.responseHeaders = httpRequestResponse.headers

                        // The code and the headers are always stored, but the response data only
                        // when the validity checker accepts the code.
                        if (responseDataHolder.responseValidityChecker.isResponseValid(responseCode)) {
                            responseDataHolder.responseData = httpRequestResponse.responseData
                        }

                        // A completed response lets onRequestComplete decide between state 5 and
                        // state 6. Otherwise the task moves to state 6 with the response's
                        // exception.
                        if (httpRequestResponse.isCompleted) {
                            // if request maybe successful
                            var maybeSuccessful = false

                            // The check and the state write share the task's lock, so no other
                            // thread can change the state between canMoveToBoth and the
                            // assignment. onPostRequestComplete runs after the lock is released.
                            val stateChanged = synchronized(networkTask) {
                                if (networkTask.canMoveToBoth(5, 6)) {
                                    val isSuccessful = networkTask.underlyingTask.onRequestComplete()
                                    maybeSuccessful = isSuccessful
                                    if (isSuccessful) {
                                        networkTask.state = 5
                                    } else {
                                        networkTask.state = 6
                                    }
                                    true
                                } else {
                                    false
                                }
                            }
                            if (stateChanged) {
                                networkTask.underlyingTask.onPostRequestComplete(maybeSuccessful)
                            }

                            attemptSuccessful = maybeSuccessful

                        } else {
                            if (networkTask.moveTo(6)) {
                                networkTask.underlyingTask.onRequestError(httpRequestResponse.exception)
                            }
                            attemptSuccessful = false
                        }
                    } else {
                        val errorMsg = "Task %s url is `%s`. All hosts = %s"
                            .format(
                                networkTask.underlyingTask.description(),
                                url,
                                networkTask.underlyingTask.fullUrlFormer.hosts.toString()
                            )
                        val exception = IllegalArgumentException(errorMsg)

                        if (networkTask.moveTo(6)) {
                            networkTask.underlyingTask.onRequestError(exception)
                        }

                        attemptSuccessful = false
                    }
                } else {
                    // When the move to state 4 is refused, no request is made and the attempt
                    // fails with a null exception.
                    if (networkTask.moveTo(6)) {
                        networkTask.underlyingTask.onRequestError(null)
                    }

                    attemptSuccessful = false
                }

                lastAttemptSuccessful = attemptSuccessful

                // Another host is tried only after a failed attempt and only if the task allows
                // it, so a success always ends the loop.
                startHostCreation = !attemptSuccessful && networkTask.shouldTryNextHost()

                // This runs after every host attempt and before the loop checks isRunning and the
                // retry policy again.
                retryPolicy.onHostAttemptFinished(attemptSuccessful)
            }

            // The policy gets only the final attempt's outcome, so a success on the last tried
            // host reports true.
            if (lastAttemptSuccessful != null) {
                retryPolicy.onAllHostsAttemptsFinished(lastAttemptSuccessful)
            }

        }
    }
}
