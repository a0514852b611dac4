package ru.melrano.sdakit.paylibpayment.domain.network.response

import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta

/**
 * A decoded wire answer that becomes the module's response with the request's meta.
 */
internal interface JsonResponse {
    /**
     * Returns Any, so callers cast the result to the response type they expect.
     */
    fun toResponse(meta: RequestMeta): Any
}
