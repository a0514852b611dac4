package ru.melrano.sdakit.paylibpayment.api.network.response

import ru.melrano.sdakit.paylibpayment.api.network.entity.ErrorModel

/**
 * An invoice answer, whose failure is carried in error.
 */
public interface ResponseWithError : BaseResponse {
    /**
     * A null error means this invoice answer carries no failure.
     */
    public val error: ErrorModel?
}
