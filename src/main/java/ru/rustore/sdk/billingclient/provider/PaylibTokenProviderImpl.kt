package ru.rustore.sdk.billingclient.provider

import android.content.Context
import android.util.Log
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibToken
import ru.rustore.sdk.billingclient.data.PayTokenProvider

/**
 * The pay token of [applicationId] from the store app, asked anew (forced) after an authorization
 * error. When the store app gives none, requests go without one and the backend decides.
 */
internal class PaylibTokenProviderImpl(
    private val context: Context,
    private val applicationId: String,
) : PaylibTokenProvider {

    override suspend fun requestToken(requestCause: PaylibTokenProvider.RequestCause): PaylibToken? = try {
        // Only an authorization error sets force; every other cause asks without it.
        val force = requestCause == PaylibTokenProvider.RequestCause.AUTHORIZATION_ERROR
        PaylibToken(PayTokenProvider().getPayToken(context, force, applicationId))
    } catch (e: Exception) {
        Log.w("PaylibTokenProvider", "no pay token: $e")
        null
    }
}
