/*
 * Decodes the next user steps of a payment and converts them into the api's ActionParams,
 * UserAction, InputParams and ExtraParams. A missing user_choices stays null, while any missing
 * field below it takes an empty string, an empty list or zero.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.ActionParams
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.ExtraParams
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InputParams
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.UserAction

/**
 * What the user must do next in a payment (for example enter the SMS code), with its limits.
 */
@Serializable
internal data class ActionParamsJson(
    @SerialName("user_choices") val userChoices: List<UserActionJson>? = null,
    val status: String? = null,
) {
    /**
     * A missing user_choices stays null rather than becoming an empty list; status passes through
     * as is.
     */
    fun toActionParams() = ActionParams(userChoices?.map { it.toUserAction() }, status)
}

@Serializable
internal data class UserActionJson(
    val inputs: List<InputParamsJson> = emptyList(),
    @SerialName("update_key") val updateKey: String = "",
    @SerialName("extra_params") val extraParams: ExtraParamsJson = ExtraParamsJson(),
) {
    /**
     * Each input is copied field by field, and a missing extra_params block yields all-zero
     * limits.
     */
    fun toUserAction() = UserAction(
        inputs.map { InputParams(it.hint, it.code, it.validator) },
        updateKey,
        extraParams.run {
            // Arguments are positional, so their order must match the ExtraParams constructor;
            // swapping two Int limits would still compile.
            ExtraParams(
                smsSendMaxAttemptsNumber, smsCodeEnterAttemptsNumber, smsRequestInterval, smsCodeLength,
                smsSentTime, smsCodeExpiredTime, codeEnterAttemptsNumber, sentSmsNumber
            )
        }
    )
}

@Serializable
internal data class InputParamsJson(val hint: String = "", val code: String = "", val validator: String = "")

/**
 * Every counter defaults to 0, so a zero cannot be told apart from an absent key; sms_sent_time is
 * the only Long.
 */
@Serializable
internal data class ExtraParamsJson(
    @SerialName("sms_send_max_attempts_number") val smsSendMaxAttemptsNumber: Int = 0,
    @SerialName("sms_code_enter_attempts_number") val smsCodeEnterAttemptsNumber: Int = 0,
    @SerialName("sms_request_interval") val smsRequestInterval: Int = 0,
    @SerialName("sms_code_length") val smsCodeLength: Int = 0,
    @SerialName("sms_sent_time") val smsSentTime: Long = 0,
    @SerialName("sms_code_expired_time") val smsCodeExpiredTime: Int = 0,
    @SerialName("code_enter_attempts_number") val codeEnterAttemptsNumber: Int = 0,
    @SerialName("sent_sms_number") val sentSmsNumber: Int = 0,
)
