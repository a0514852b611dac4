package ru.melrano.sdakit.paylibpayment.domain.network.data

/**
 * A successful backend answer: its headers and its JSON body.
 */
public class NetworkResponse(public val headers: Headers, public val json: String) {

    /**
     * Only the request id is kept; any other response header is not carried here.
     */
    public class Headers(public val requestId: RequestId)

    /** The id of the request, as the backend echoed it or as it was sent. */
    public class RequestId(public val value: String)
}
