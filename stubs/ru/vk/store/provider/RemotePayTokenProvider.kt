// Stand-in for the store app's pay-token service (the store app is not rebuilt): a plain service
// bound with the action ru.vk.store.provider.RemotePayTokenProvider. No user is ever signed in to
// it, so every request for a pay token answers ERROR_USER_UNAUTHORIZED, and it hands out no token.
package ru.vk.store.provider

import android.app.Service
import android.content.Intent
import android.os.IBinder
import ru.vk.store.provider.paytoken.PayTokenProvider
import ru.vk.store.provider.paytoken.PayTokenProviderCallback

class RemotePayTokenProvider : Service() {

    private val binder = object : PayTokenProvider.Stub() {
        override fun getPayToken(applicationId: String, force: Boolean, callback: PayTokenProviderCallback) {
            callback.onError(PayTokenProviderCallback.ERROR_USER_UNAUTHORIZED, "No user is signed in to the store app")
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder
}
