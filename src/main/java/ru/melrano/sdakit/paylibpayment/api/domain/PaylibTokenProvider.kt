/*
 * Supplies a payment token from a coroutine, told whether the request is a refresh or follows an
 * authorization error; a null result means no token was returned.
 */
package ru.melrano.sdakit.paylibpayment.api.domain

import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibToken

public interface PaylibTokenProvider {

    public suspend fun requestToken(requestCause: RequestCause): PaylibToken?

    public enum class RequestCause {
        REFRESH, AUTHORIZATION_ERROR
    }
}
