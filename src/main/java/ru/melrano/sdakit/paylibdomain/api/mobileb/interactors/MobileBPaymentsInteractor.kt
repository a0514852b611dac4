package ru.melrano.sdakit.paylibdomain.api.mobileb.interactors

import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.ActionParams

/**
 * Provides an interface for managing payments through the Mobile B bank.
 * */
public interface MobileBPaymentsInteractor {
    /**
     * Retrieves user agreements for activating Mobile B.
     *
     * @return a [Result] containing the user agreement.
     * */
    public suspend fun getDisclaimer(): Result<String>

    /**
     * Initiates the payment of the current invoice from the given phone's account.
     *
     * @param phoneNumber the phone whose account pays; the backend checks it.
     * @return a [Result] containing [ActionParams] which includes deep link data necessary
     *         for launching the CH confirmation application.
     */
    public suspend fun startPayment(phoneNumber: String): Result<ActionParams>
}
