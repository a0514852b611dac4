package ru.melrano.sdakit.paylibpayment.api.network.response

/**
 * A decoded backend answer; meta carries the id of the request it answers.
 */
public interface BaseResponse {
    /**
     * Nullable: an answer may carry no meta, and then no request id.
     */
    public val meta: RequestMeta?
}
