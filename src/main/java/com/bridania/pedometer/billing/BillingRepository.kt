/*
 * Relays every string in each batch from billingDataSource.newPurchaseFlow into gameMessages,
 * using a coroutine launched on GlobalScope when the repository is constructed. gameMessages has
 * no replay, so collectors only get strings emitted after they subscribe.
 */
package com.bridania.pedometer.billing

import android.util.Log
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BillingRepository(
    val billingDataSource: BillingDataSource
) {
    companion object {
        val INAPP_SKUS = listOf<String>("theme_1", "theme_2", "theme_3", "body_calculator", "no_ads")
    }

    private val defaultScope = GlobalScope

    val gameMessages = MutableSharedFlow<String>()

    /**
     * This catches messages coming from the [BillingDataSource] & puts them into the
     * [gameMessages].
     */
    init {
        defaultScope.launch {
            try {
                billingDataSource.newPurchaseFlow.collect { purchases ->
                    purchases.forEach {
                        gameMessages.emit(it)
                    }
                }
            } catch (e: Throwable) {
                // Any throwable, cancellation included, ends collection here and is only logged;
                // the exit log below then still runs.
                Log.d("bla", "Collection complete")
            }
            Log.d("bla", "Collection Coroutine Scope Exited")
        }
    }
}
