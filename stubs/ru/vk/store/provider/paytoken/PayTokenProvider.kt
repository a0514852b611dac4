// Stand-in for the store app's pay-token service interface (an AIDL interface of the store app,
// which is not rebuilt), written by hand as the billing SDK calls it: getPayToken answers through
// a PayTokenProviderCallback, in process or over a Binder.
package ru.vk.store.provider.paytoken

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

interface PayTokenProvider : IInterface {

    fun getPayToken(applicationId: String, force: Boolean, callback: PayTokenProviderCallback)

    abstract class Stub : Binder(), PayTokenProvider {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != TRANSACTION_GET_PAY_TOKEN) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            // A null application id read from the parcel throws here, whereas AIDL-generated code
            // passes the null on to getPayToken.
            getPayToken(
                data.readString()!!,
                data.readInt() != 0,
                PayTokenProviderCallback.Stub.asInterface(data.readStrongBinder())
            )
            reply?.writeNoException()
            return true
        }

        private class Proxy(private val remote: IBinder) : PayTokenProvider {
            override fun asBinder(): IBinder = remote

            override fun getPayToken(applicationId: String, force: Boolean, callback: PayTokenProviderCallback) {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    data.writeString(applicationId)
                    data.writeInt(if (force) 1 else 0)
                    data.writeStrongBinder(callback.asBinder())
                    remote.transact(TRANSACTION_GET_PAY_TOKEN, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        }

        companion object {
            const val DESCRIPTOR = "ru.vk.store.provider.paytoken.PayTokenProvider"
            private const val TRANSACTION_GET_PAY_TOKEN = FIRST_CALL_TRANSACTION

            fun asInterface(binder: IBinder): PayTokenProvider =
                binder.queryLocalInterface(DESCRIPTOR) as? PayTokenProvider ?: Proxy(binder)
        }
    }
}
