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

    val attemptExecutor: RequestAttemptHelper

) : Runnable {

    override fun run() {
        val executionPolicy = networkTask.d
        val executionPolicy2 = networkTask.c

        if (!rootThreadStateSource.isRunning()
            || !executionPolicy2.canBeExecuted()
            || !executionPolicy.canBeExecuted(networkTask.e.retryPolicyConfig)) {

            if (networkTask.`a$enumunboxing$`(7)) {
                networkTask.e.onShouldNotExecute()
            }
        } else {
            // It's ok to perform request
            var lastAttemptSuccessful: Boolean? = null
            var startHostCreation = if (networkTask.`a$enumunboxing$`(3)) networkTask.e.onCreateTask() else false
            while (rootThreadStateSource.isRunning()) {
                if (!startHostCreation || !executionPolicy.canBeExecuted(networkTask.e.retryPolicyConfig)) {
                    break
                }
                val attemptSuccessful: Boolean
                val readyForRequest = networkTask.`a$enumunboxing$`(4)
                if (readyForRequest) {
                    // Move to the next host and build its full url
                    val underlyingTask = networkTask.e
                    underlyingTask.fullUrlFormer.b++
                    val fullUrlFormer = underlyingTask.fullUrlFormer
                    val uriBuilder = Uri.parse(fullUrlFormer.a[fullUrlFormer.b]).buildUpon()
                    val config = fullUrlFormer.e.config
                    fullUrlFormer.d.appendParams(uriBuilder, config)
                    fullUrlFormer.c = uriBuilder.build().toString()
                    underlyingTask.onPerformRequest()
                }
                if (readyForRequest) {
                    val url = HttpsUrl(networkTask.e.fullUrlFormer.c).url
                    if (url != null && !TextUtils.isEmpty(url.trim())) {
                        val request = Request.Builder(url).also { httpRequestBuilder ->
                            httpRequestBuilder.addHeader("Accept", "application/json")
                            httpRequestBuilder.addHeader("User-Agent", networkTask.g)
                            val requestDataHolder = networkTask.e.requestDataHolder
                            for ((key, value) in requestDataHolder.b) {
                                httpRequestBuilder.addHeader(key, value.joinToString(","))
                            }

                            if (NetworkTask.Method.POST == requestDataHolder.a) {
                                val postParams = requestDataHolder.c
                                if (postParams != null && postParams.isNotEmpty()) {
                                    httpRequestBuilder.c = postParams
                                    httpRequestBuilder.b = "POST"
                                    val sendTimeTimestamp = requestDataHolder.d
                                    if (sendTimeTimestamp != null) {
                                        httpRequestBuilder.addHeader(
                                            "Send-Timestamp",
                                            TimeUnit.MILLISECONDS.toSeconds(sendTimeTimestamp).toString()
                                        )
                                    }
                                    val sendTimezone = requestDataHolder.e
                                    if (sendTimezone != null) {
                                        httpRequestBuilder.addHeader("Send-Timezone", sendTimezone.toString())
                                    }
                                }
                            }
                        }.build()

                        val httpRequestResponse = NetworkClient.Builder().also {
                            it.a = NetworkUtils.a
                            it.b = NetworkUtils.a
                            it.c = networkTask.e.sslSocketFactory
                        }.build()
                            .newCall(request)
                            .execute()

                        val responseCode = httpRequestResponse.b
                        val responseDataHolder = networkTask.e.responseDataHolder
                        responseDataHolder.a = responseCode
                        responseDataHolder.c = httpRequestResponse.e_3

                        if (responseDataHolder.d.isResponseValid(responseCode)) {
                            responseDataHolder.b = httpRequestResponse.c
                        }

                        if (httpRequestResponse.a) {
                            // if request maybe successful
                            var maybeSuccessful = false

                            val stateChanged = synchronized(networkTask) {
                                if (networkTask.`a$enumunboxing$`(5, 6)) {
                                    val isSuccessful = networkTask.e.onRequestComplete()
                                    maybeSuccessful = isSuccessful
                                    if (isSuccessful) {
                                        networkTask.a = 5
                                    } else {
                                        networkTask.a = 6
                                    }
                                    true
                                } else {
                                    false
                                }
                            }
                            if (stateChanged) {
                                networkTask.e.onPostRequestComplete(maybeSuccessful)
                            }

                            attemptSuccessful = maybeSuccessful

                        } else {
                            if (networkTask.`a$enumunboxing$`(6)) {
                                networkTask.e.onRequestError(httpRequestResponse.f)
                            }
                            attemptSuccessful = false
                        }
                    } else {
                        val errorMsg = "Task %s url is `%s`. All hosts = %s"
                            .format(
                                networkTask.e.description(),
                                url,
                                networkTask.e.fullUrlFormer.a?.toString()
                            )
                        val exception = IllegalArgumentException(errorMsg)

                        if (networkTask.`a$enumunboxing$`(6)) {
                            networkTask.e.onRequestError(exception)
                        }

                        attemptSuccessful = false
                    }
                } else {
                    if (networkTask.`a$enumunboxing$`(6)) {
                        networkTask.e.onRequestError(null)
                    }

                    attemptSuccessful = false
                }

                lastAttemptSuccessful = attemptSuccessful

                startHostCreation = !attemptSuccessful && networkTask.shouldTryNextHost()

                executionPolicy.onHostAttemptFinished(attemptSuccessful)
            }

            if (lastAttemptSuccessful != null) {
                executionPolicy.onAllHostsAttemptsFinished(lastAttemptSuccessful)
            }

        }
    }
}
