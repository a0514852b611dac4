// Stand-in for the store app's pay-token callback interface (an AIDL interface of the store app,
// which is not rebuilt), written by hand as the billing SDK implements it: the token, or an error
// code with a message.
package ru.vk.store.provider.paytoken

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

interface PayTokenProviderCallback : IInterface {

    fun onSuccess(token: String)

    fun onError(code: Int, message: String?)

    abstract class Stub : Binder(), PayTokenProviderCallback {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != TRANSACTION_ON_SUCCESS && code != TRANSACTION_ON_ERROR) {
                return super.onTransact(code, data, reply, flags)
            }
            data.enforceInterface(DESCRIPTOR)
            if (code == TRANSACTION_ON_SUCCESS) onSuccess(data.readString()!!) else onError(data.readInt(), data.readString())
            return true
        }

        /** Calls across processes are one-way, as the service must not wait on its caller. */
        private class Proxy(private val remote: IBinder) : PayTokenProviderCallback {
            override fun asBinder(): IBinder = remote

            override fun onSuccess(token: String) = send(TRANSACTION_ON_SUCCESS) { writeString(token) }

            override fun onError(code: Int, message: String?) = send(TRANSACTION_ON_ERROR) {
                writeInt(code)
                writeString(message)
            }

            private fun send(transaction: Int, write: Parcel.() -> Unit) {
                val data = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    data.write()
                    remote.transact(transaction, data, null, FLAG_ONEWAY)
                } finally {
                    data.recycle()
                }
            }
        }

        companion object {
            const val DESCRIPTOR = "ru.vk.store.provider.paytoken.PayTokenProviderCallback"
            private const val TRANSACTION_ON_SUCCESS = FIRST_CALL_TRANSACTION
            private const val TRANSACTION_ON_ERROR = FIRST_CALL_TRANSACTION + 1

            fun asInterface(binder: IBinder): PayTokenProviderCallback =
                binder.queryLocalInterface(DESCRIPTOR) as? PayTokenProviderCallback ?: Proxy(binder)
        }
    }

    companion object {
        /** The error code the store app answers with while no user is signed in to it. */
        const val ERROR_USER_UNAUTHORIZED = 1
    }
}
