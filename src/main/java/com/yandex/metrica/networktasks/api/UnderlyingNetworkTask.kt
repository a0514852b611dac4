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
 * [a] the hosts, [b] the index of the current one (-1 before the first), [c] the full url for it,
 * built by [d] from the config [e] holds.
 */
class FullUrlFormer(val a: List<String>, val d: ParamsAppender, val e: ConfigProvider) {

    var b: Int = -1

    var c: String? = null

}

fun interface ParamsAppender {

    fun appendParams(builder: Uri.Builder, config: Any?)

}

interface ConfigProvider {

    val config: Any?

}

/**
 * [a] method, [b] headers, [c] body (sent for POST when not empty), [d] send time (ms) and [e]
 * timezone offset, sent as headers with a POST.
 */
class RequestDataHolder {

    var a: NetworkTask.Method = NetworkTask.Method.GET

    val b: MutableMap<String, List<String>> = LinkedHashMap()

    var c: ByteArray? = null

    var d: Long? = null

    var e: Int? = null

}

/**
 * [a] status code, [b] body (kept only when [d] accepts the code), [c] headers.
 */
class ResponseDataHolder(val d: ResponseValidityChecker) {

    var a: Int = 0

    var b: ByteArray? = null

    var c: Map<String, List<String>>? = null

}

fun interface ResponseValidityChecker {

    fun isResponseValid(code: Int): Boolean

}
