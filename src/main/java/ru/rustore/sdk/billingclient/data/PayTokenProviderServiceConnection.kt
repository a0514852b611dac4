/*
 * Receives the pay token service binder, requests a token with a callback and forwards the outcome
 * to onSuccess or onError. ERROR_USER_UNAUTHORIZED becomes RuStoreUserUnauthorizedException; any
 * other code becomes a RuStoreException with the service message, or a text containing the code
 * when the message is null. A failure while making the call, or a disconnect, is also reported
 * through onError.
 */
package ru.rustore.sdk.billingclient.data

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException
import ru.vk.store.provider.paytoken.PayTokenProviderCallback

internal class PayTokenProviderServiceConnection(
    private val force: Boolean,
    private val applicationId: String,
    private val onSuccess: (String) -> Unit,
    private val onError: (Throwable) -> Unit
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        try {
            val service: ru.vk.store.provider.paytoken.PayTokenProvider? = binder?.let {
                // An in-process binder returns its own interface here; otherwise Stub.asInterface
                // wraps the binder as a remote proxy.
                val local = it.queryLocalInterface("ru.vk.store.provider.paytoken.PayTokenProvider")
                if (local is ru.vk.store.provider.paytoken.PayTokenProvider) {
                    return@let local
                }
                ru.vk.store.provider.paytoken.PayTokenProvider.Stub.asInterface(it)
            }

            val callback = object : PayTokenProviderCallback.Stub() {
                override fun onSuccess(token: String) = this@PayTokenProviderServiceConnection.onSuccess(token)

                override fun onError(code: Int, message: String?) = this@PayTokenProviderServiceConnection.onError(
                    if (code == PayTokenProviderCallback.ERROR_USER_UNAUTHORIZED) {
                        RuStoreUserUnauthorizedException()
                    } else {
                        RuStoreException(message ?: "Pay token error $code")
                    }
                )
            }

            // service is null only when the binder was null, so !! then throws and the catch turns
            // it into an onError call.
            service!!.getPayToken(applicationId, force, callback)
        } catch (t: Throwable) {
            onError(t)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // A dropped connection reaches the caller as an error, after which the provider's onError
        // unbinds.
        onError(RuntimeException("onServiceDisconnected"))
    }
}
