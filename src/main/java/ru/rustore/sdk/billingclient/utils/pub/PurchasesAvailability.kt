package ru.rustore.sdk.billingclient.utils.pub

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.RuStoreBillingClient
import ru.rustore.sdk.billingclient.data.CheckPurchasesAvailabilityUseCase
import ru.rustore.sdk.billingclient.data.PayTokenProvider
import ru.rustore.sdk.billingclient.model.availability.PurchaseAvailabilityResult
import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.core.user.UserProfileProvider

/**
 * Whether this app can take purchases now: the store app must be installed and hand out a pay token
 * for the app. A store-side cause (not installed, outdated, no user signed in) is an
 * [FeatureAvailabilityResult.Unavailable]; any other error fails the task. Listeners run on the
 * main thread.
 */
fun RuStoreBillingClient.checkPurchasesAvailability(context: Context): Task<FeatureAvailabilityResult> {
    // The use case keeps the application context rather than the one passed in, so an activity
    // given here is not held past its own life.
    val appContext = context.applicationContext
    val useCase = CheckPurchasesAvailabilityUseCase(PayTokenProvider(), UserProfileProvider(), appContext, appContext.packageName)
    val task = Task<FeatureAvailabilityResult>()
    // Results are set from a main-thread coroutine, so listeners added before completion run on
    // the main thread.
    CoroutineScope(Dispatchers.Main).launch {
        when (val result = useCase.invoke()) {
            is PurchaseAvailabilityResult.Available -> task.setResult(FeatureAvailabilityResult.Available)
            is PurchaseAvailabilityResult.Unavailable -> {
                val cause = result.cause
                // Only a store-side cause counts as "unavailable"; any other throwable fails the
                // task and reaches failure listeners instead.
                if (cause is RuStoreException) {
                    task.setResult(FeatureAvailabilityResult.Unavailable(cause))
                } else {
                    task.setException(cause)
                }
            }
        }
    }
    // Returned before the check has run; callers learn the outcome through listeners or await.
    return task
}
