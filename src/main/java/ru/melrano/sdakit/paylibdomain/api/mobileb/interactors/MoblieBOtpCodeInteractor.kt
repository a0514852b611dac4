package ru.melrano.sdakit.paylibdomain.api.mobileb.interactors

import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.ExtraParams

/**
 * Provides functionality to verify the user's phone number and then request a confirmation code
 * through an SMS message to validate that phone number.
 * */
public interface MoblieBOtpCodeInteractor {
    /**
     * Verifies the user's phone number by providing the phone number as a parameter.
     *
     * @param phoneNumber the user's phone number to be verified.
     * @return the result of the verification operation, indicating success or failure.
     * */
    public suspend fun verifyPhoneNumber(phoneNumber: String): Result<Unit>

    /**
     * Requests an SMS message with a verification code.
     *
     * @return a result containing [ExtraParams], which includes a set of additional input screen
     * options, and handles the request to send the SMS or identify any issues during the process.
     * */
    public suspend fun requestSmsWithVerifyCode(): Result<ExtraParams>
}
