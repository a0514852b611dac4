package ru.melrano.sdakit.paylibpayment.api.network.response

/**
 * A digital shop answer: code 0 means success, any other code comes with a message.
 */
public interface ResponseWithCode : BaseResponse {
    /**
     * Zero means success; check it before reading the nullable error fields.
     */
    public val code: Int
    public val errorMessage: String?
    public val errorDescription: String?
}
