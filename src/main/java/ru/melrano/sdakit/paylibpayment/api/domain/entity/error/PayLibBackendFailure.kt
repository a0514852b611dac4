/*
 * Groups backend failures as subclasses of one abstract exception. Each subclass builds its
 * message from HTTP details, a URL or a fixed text. Server and client errors also expose an
 * optional purchase payload through PurchasePayloadHolder.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity.error

import java.io.IOException
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PurchasePayload
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PurchasePayloadHolder

public abstract class PayLibBackendFailure(
    override val message: String?,
    cause: Throwable?
) : PaylibException(message, cause) {

    /**
     * A non-null customMessage is used as the message. Otherwise url "/pay", code 401 and a null
     * message give "/pay 401 null".
     */
    public class AuthError(
        public val httpCode: Int? = null,
        errorMessage: String? = null,
        url: String,
        customMessage: String? = null
    ) : PayLibBackendFailure(
        customMessage ?: "$url $httpCode $errorMessage",
        cause = null
    )

    public class NoInternetError(cause: IOException) : PayLibBackendFailure("No internet connection", cause)

    /**
     * Passes no message, unlike NoInternetError, so only the cause describes the timeout.
     */
    public class TimeoutError(cause: IOException) : PayLibBackendFailure(message = null, cause)

    /**
     * errorMessage and errorCode stay out of the message string, which holds only the code, HTTP
     * message and url.
     */
    public class ServerError(
        public val httpCode: Int,
        httpMessage: String,
        url: String,
        public val errorMessage: String?,
        public val errorCode: Int?,
        override val purchasePayload: PurchasePayload?
    ) : PayLibBackendFailure("$httpCode $httpMessage $url", cause = null), PurchasePayloadHolder

    public class ClientError(
        public val httpCode: Int,
        httpMessage: String,
        url: String,
        public val errorMessage: String?,
        public val errorCode: Int?,
        override val purchasePayload: PurchasePayload?
    ) : PayLibBackendFailure("$httpCode $httpMessage $url", cause = null), PurchasePayloadHolder

    /**
     * The cause's message is used when present; otherwise the HTTP details and url form it.
     */
    public class UnspecifiedError(
        public val httpCode: Int? = null,
        errorMessage: String? = null,
        url: String,
        cause: IOException? = null
    ) : PayLibBackendFailure(cause?.message ?: "$httpCode $errorMessage $url", cause)

    public class ParseError(description: String, cause: Throwable?) : PayLibBackendFailure(description, cause)
}
