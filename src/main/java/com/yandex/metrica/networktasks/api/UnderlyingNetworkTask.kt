package com.yandex.metrica.networktasks.api

import android.net.Uri
import javax.net.ssl.SSLSocketFactory

/**
 * What a network task sends and what it does with the answer; NetworkTaskRunner calls it at each
 * step.
 */
interface UnderlyingNetworkTask {

    val fullUrlFormer: FullUrlFormer

    val requestDataHolder: RequestDataHolder

    val responseDataHolder: ResponseDataHolder

    val retryPolicyConfig: RetryPolicyConfig

    val sslSocketFactory: SSLSocketFactory?

    fun description(): String

    /** Returns whether the task is to be sent. */
    fun onCreateTask(): Boolean

    fun onPerformRequest()

    /** Returns whether the answer in [responseDataHolder] means success. */
    fun onRequestComplete(): Boolean

    fun onPostRequestComplete(success: Boolean)

    fun onRequestError(error: Throwable?)

    fun onShouldNotExecute()

}

/**
 * The hosts, the index of the current one (-1 before the first) and the full url for it, built by
 * the params appender from the config the provider holds.
 */
class FullUrlFormer(val hosts: List<String>, val paramsAppender: ParamsAppender, val configProvider: ConfigProvider) {

    /**
     * -1 before the first host, so the first step lands on index 0; with three hosts, index 2 is
     * the last one tried.
     */
    var hostIndex: Int = -1

    var url: String? = null

}

fun interface ParamsAppender {

    fun appendParams(builder: Uri.Builder, config: Any?)

}

interface ConfigProvider {

    val config: Any?

}

/**
 * Method, headers, body (sent for POST when not empty), send time (ms) and timezone offset, sent
 * as headers with a POST.
 */
class RequestDataHolder {

    var method: NetworkTask.Method = NetworkTask.Method.GET

    val headers: MutableMap<String, List<String>> = LinkedHashMap()

    /**
     * Null or empty means nothing is sent, even with POST.
     */
    var postData: ByteArray? = null

    /**
     * This and sendTimezone go out as headers only with a POST.
     */
    var sendTimestamp: Long? = null

    var sendTimezone: Int? = null

}

/**
 * Status code, body (kept only when the validity checker accepts the code) and headers.
 */
class ResponseDataHolder(val responseValidityChecker: ResponseValidityChecker) {

    var responseCode: Int = 0

    /**
     * Left null when the validity checker rejects responseCode.
     */
    var responseData: ByteArray? = null

    var responseHeaders: Map<String, List<String>>? = null

}

fun interface ResponseValidityChecker {

    fun isResponseValid(code: Int): Boolean

}
