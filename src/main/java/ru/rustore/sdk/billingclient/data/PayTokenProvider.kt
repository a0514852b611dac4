/*
 * Turns the store app's callback-based pay token service into a suspending call. getPayToken
 * suspends and runs getPayTokenInternal, which checks that the store package is installed, finds
 * the service component and binds a PayTokenProviderServiceConnection. That connection's callbacks
 * resume the caller and then unbind, while exceptions thrown before or during binding resume the
 * caller at once.
 */
package ru.rustore.sdk.billingclient.data

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.rustore.sdk.core.exception.RuStoreNotInstalledException
import ru.rustore.sdk.core.exception.RuStoreOutdatedException
import ru.rustore.sdk.core.util.findRuStoreServiceComponentName
import ru.rustore.sdk.core.util.unbindServiceSafely

internal class PayTokenProvider {

    suspend fun getPayToken(context: Context, force: Boolean, applicationId: String): String {
        return suspendCancellableCoroutine { continuation ->
            try {
                getPayTokenInternal(
                    context = context,
                    applicationId = applicationId,
                    force = force,
                    onSuccess = { token ->
                        if (continuation.isActive) {
                            continuation.resume(token)
                        }
                    },
                    onError = { e ->
                        if (continuation.isActive) {
                            continuation.resumeWithException(e)
                        }
                    }
                )
            } catch (e: Exception) {
                Log.e("PayTokenRepository", "getPayToken", e)
                // Synchronous failures land here, such as a missing package, a missing service
                // component or a failed bind.
                if (continuation.isActive) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    private fun getPayTokenInternal(
        context: Context,
        applicationId: String,
        force: Boolean,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        var isRuStoreInstalled = false
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, leaving the
            // flag false.
            context.packageManager.getPackageInfo("ru.vk.store", 0)
            isRuStoreInstalled = true
        } catch (_: PackageManager.NameNotFoundException) {
            //NOP
        }
        if (!isRuStoreInstalled) {
            throw RuStoreNotInstalledException()
        }

        val payTokenProviderIntent = Intent("ru.vk.store.provider.RemotePayTokenProvider")
        val serviceList =
            context.packageManager.queryIntentServices(payTokenProviderIntent, 0)
        // Null when no matching service is found, which is reported as an outdated store app
        // rather than a missing one.
        val ruStoreComponentName = serviceList.findRuStoreServiceComponentName()
            ?: throw RuStoreOutdatedException()
        payTokenProviderIntent.component = ruStoreComponentName

        // Declared before it is assigned so the callbacks can name their own connection when
        // unbinding.
        var connection: PayTokenProviderServiceConnection? = null
        connection = PayTokenProviderServiceConnection(
            force = force,
            applicationId = applicationId,
            onSuccess = {
                onSuccess(it)
                context.unbindServiceSafely(connection)
            },
            onError = {
                onError(it)
                context.unbindServiceSafely(connection)
            }
        )

        // BIND_AUTO_CREATE starts the service if it is not already running. When nothing can be
        // bound, no callback would ever come.
        if (!context.bindService(
            payTokenProviderIntent,
            connection,
            Context.BIND_AUTO_CREATE
        )) {
            // Unbinds even though binding failed, then reports the store as not installed.
            context.unbindServiceSafely(connection)
            throw RuStoreNotInstalledException()
        }
    }
}
