/*
 * Creates the RuStore billing client and, for each known in-app SKU, a purchase-state flow
 * starting at unpurchased and a details flow starting at null, kept in two maps keyed by SKU.
 * Construction first posts an SDK analytics event, then builds the client. Lists of SKUs go to
 * collectors through newPurchaseFlow.
 */
package com.bridania.pedometer.billing

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.rustore.sdk.billingclient.impl.RuStoreBillingClientImpl
import ru.vk.store.sdk.analytics.AnalyticsEventPoster
import ru.vk.store.sdk.analytics.event.common.SdkInfoAnalyticsEvent

class BillingDataSource(
    application: Application,
    private val knownInappSKUs: List<String>,
) {

    /**
     * Purchase stage of one SKU; every tracked SKU starts at SKU_STATE_UNPURCHASED.
     */
    enum class SkuState {
        SKU_STATE_UNPURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    private val defaultScope: CoroutineScope = GlobalScope
    private val skuStateMap = HashMap<String, MutableStateFlow<SkuState>>()
    private val skuDetailsMap = HashMap<String, SharedFlow<SkuInfo?>>()
    /**
     * One extra buffer slot lets tryEmit hand over a list while a collector is still busy with the
     * previous one.
     */
    val newPurchaseFlow = MutableSharedFlow<List<String>>(extraBufferCapacity = 1)
    val billingClient: RuStoreBillingClientImpl

    init {
        AnalyticsEventPoster.postAnalyticsEvent(application, application.packageName, SdkInfoAnalyticsEvent("kotlin"))
        billingClient = RuStoreBillingClientImpl(application, { PaymentLogger() }, true)

        // A SKU listed twice replaces its earlier entries in both maps.
        for (sku in knownInappSKUs) {
            val skuState = MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED)
            val details = MutableStateFlow<SkuInfo?>(null)
            // Track whether the details flow currently has collectors
            details.subscriptionCount
                .map { count -> count > 0 }
                .distinctUntilChanged()
                .onEach { }
                .launchIn(defaultScope)
            skuStateMap[sku] = skuState
            skuDetailsMap[sku] = details
        }
    }

    companion object {
        @Volatile
        private var sInstance: BillingDataSource? = null
    }

}
