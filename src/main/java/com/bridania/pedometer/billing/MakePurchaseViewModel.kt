/*
 * Runs an in-app purchase screen on the RuStore billing client and exposes two state and event
 * pairs: one for the startup availability check and one for the product list and purchase flow. On
 * creation it loads products and copies their price labels into matching AppProduct entries. It
 * then settles existing purchases by deleting unfinished ones, confirming paid ones and recording
 * bought ones in prefs, and publishes only products that have no purchase record. buySku buys from
 * the loaded list, and failures from asynchronous calls become ShowError events through
 * setErrorStateOnFailure.
 */
package com.bridania.pedometer.billing

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pedometer.nogps.R
import com.bridania.pedometer.app.AppProduct
import com.bridania.pedometer.app.appContainer
import com.bridania.pedometer.app.prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.rustore.sdk.billingclient.impl.RuStoreBillingClientImpl
import ru.rustore.sdk.billingclient.model.product.Product
import ru.rustore.sdk.billingclient.model.product.ProductType
import ru.rustore.sdk.billingclient.model.purchase.PaymentFinishCode
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult
import ru.rustore.sdk.core.tasks.OnFailureListener
import ru.rustore.sdk.core.tasks.OnSuccessListener

class MakePurchaseViewModel : ViewModel() {
    private val _startState = MutableStateFlow(StartPurchasesState())
    val startState: StateFlow<StartPurchasesState> = _startState.asStateFlow()
    /**
     * With replay at zero and one extra slot dropping the oldest, tryEmit never fails. A lagging
     * collector gets only the newest unseen event, and events emitted while nothing collects are
     * lost. The same holds for _event.
     */
    private val _startEvent = MutableSharedFlow<StartPurchasesEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val startEvent = _startEvent.asSharedFlow()

    /**
     * The client comes from the app-wide container, so this model shares it rather than owning it.
     */
    private val billingClient: RuStoreBillingClientImpl = appContainer.trivialDriveRepository.billingDataSource.billingClient

    private val _state = MutableStateFlow(BillingState())
    val state: StateFlow<BillingState> = _state.asStateFlow()
    private val _event = MutableSharedFlow<BillingEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val event = _event.asSharedFlow()
    /**
     * Holds every fetched product, including bought ones, unlike state.products. buySku looks
     * products up here, so it does nothing until loading has filled this list.
     */
    private val availableProducts: MutableList<Product> = mutableListOf()

    init {
        getProducts()
    }

    private fun getProducts() {
        Log.d("bla", "getProducts")
        // The loading flag is set on the caller's thread before the coroutine starts, so the first
        // collected state already shows loading.
        _state.value = _state.value.copy(isLoading = true)
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val products: List<Product> = billingClient.products
                        .getProducts(BillingRepository.INAPP_SKUS)
                        .await().products ?: listOf()
                    availableProducts.clear()
                    availableProducts.addAll(products)
                    products.forEach {
                        // Products with no matching AppProduct skuId are skipped, and a null
                        // priceLabel becomes an empty string.
                        val product = AppProduct.values().find { p -> p.skuId == it.productId }
                        product?.priceInMoneyString =  it.priceLabel ?: ""

                    }

                    val purchasesAll = billingClient.purchases.getPurchases().await().purchases ?: listOf()
                    purchasesAll.forEach {
                        val purchaseId = it.purchaseId
                        // Purchases without an id are not touched here, but they still hide their
                        // product in the filter below.
                        if (purchaseId != null) {
                            when (it.purchaseState) {
                                // Purchases that were never paid are deleted so they don't linger.
                                PurchaseState.CREATED, PurchaseState.INVOICE_CREATED -> {
                                    billingClient.purchases.deletePurchase(purchaseId).await()
                                }

                                // If confirmPurchase throws, setIsBought is not reached and the
                                // whole load falls into the catch below.
                                PurchaseState.PAID -> {
                                    // Подтвердить покупку
                                    billingClient.purchases.confirmPurchase(purchaseId).await()
                                    prefs.setIsBought(it.productId)
                                }

                                PurchaseState.CONFIRMED -> {
                                    prefs.setIsBought(it.productId)
                                }

                                else -> {}
                            }
                        }
                    }

                    // Filters against the purchase list fetched before any deletions. With
                    // products A, B and C, B CONFIRMED and C CREATED (now deleted), the state
                    // shows only A.
                    val availableProductsWithoutBoughtProducts = products.filter { p ->
                        purchasesAll.find { it.productId == p.productId} == null
                    }
                    // State is published on Main even though the work above ran on IO.
                    withContext(Dispatchers.Main) {
                        _state.value = _state.value.copy(
                            isLoading = false,
                            products = availableProductsWithoutBoughtProducts
                        )
                    }
                }
            } catch (throwable: Throwable) {
                // Any failure, even one confirm, skips the remaining purchases and leaves
                // state.products unchanged. availableProducts may already be filled by then.
                _event.tryEmit(BillingEvent.ShowError(throwable))
                _state.value = _state.value.copy(isLoading = false)
            }
        }
    }


    /**
     * Unknown or not-yet-loaded skus are ignored silently. The outcome arrives through task
     * listeners, not a return value.
     */
    fun buySku(activity: Activity, sku: String) {
        val product = availableProducts.find { it.productId == sku }
        if (product != null) {
            billingClient.purchases.purchaseProduct(
                productId = product.productId
            ).addOnSuccessListener { result ->
                when (result) {
                    is PaymentResult.InvalidPurchase -> {
                        // An invalid purchase without an id leads to no state change or event.
                        result.purchaseId?.let { pid ->
                            deletePurchase(pid)
                        }
                    }

                    is PaymentResult.PurchaseResult -> {
                        val purchaseId = result.purchaseId
                        when (result.finishCode) {
                            PaymentFinishCode.SUCCESSFUL_PAYMENT -> {
                                val productId = product.productId
                                val productType = product.productType
                                // Only consumable payments are confirmed here and get a dialog.
                                // Other types are only recorded in prefs, with no state change or
                                // event.
                                if (productType == ProductType.CONSUMABLE) {
                                    _state.value = _state.value.copy(
                                        isLoading = true,
                                        snackbarResId = R.string.billing_purchase_confirm_in_progress
                                    )
                                    billingClient.purchases.confirmPurchase(
                                        purchaseId,
                                    ).addOnSuccessListener { confirmPurchaseResponse ->
                                        prefs.setIsBought(productId)
                                        // The dialog message is the response object's toString.
                                        _event.tryEmit(
                                            BillingEvent.ShowDialog(
                                                InfoDialogState(
                                                    titleRes = R.string.billing_product_confirmed,
                                                    message = confirmPurchaseResponse.toString()
                                                )
                                            )
                                        )
                                        // snackbarResId is reset to null only on success; on failure
                                        // setErrorStateOnFailure clears loading but leaves the
                                        // in-progress message in state.
                                        _state.value = _state.value.copy(
                                            isLoading = false,
                                            snackbarResId = null
                                        )
                                    }.addOnFailureListener { throwable ->
                                        setErrorStateOnFailure(throwable)
                                    }

                                } else {
                                    prefs.setIsBought(productId)
                                }
                            }

                            // Each of these finish codes routes to deletePurchase, which shows the
                            // delete-in-progress snackbar.
                            PaymentFinishCode.ANOTHER_PAYMENT_IN_PROGRESS,
                            PaymentFinishCode.FOREIGN_PURCHASE,
                            PaymentFinishCode.NOT_PAID,
                            PaymentFinishCode.PRODUCT_ALREADY_OWNED,
                            PaymentFinishCode.UNAVAILABLE_PRODUCT -> {
                                    deletePurchase(purchaseId)
                            }
                        }
                    }
                }
            }.addOnFailureListener {
                // Reached when the purchase call itself fails, before any finish code exists.
                setErrorStateOnFailure(it)
            }
        }
    }

    /**
     * Also called from buySku. snackbarResId is set here but never cleared on either path, so the
     * delete message stays in state after success or failure.
     */
    fun deletePurchase(purchaseId: String) {
        _state.value = _state.value.copy(
            isLoading = true,
            snackbarResId = R.string.billing_purchase_delete_in_progress
        )
        billingClient.purchases.deletePurchase(
            purchaseId = purchaseId
        ).addOnSuccessListener {
            _event.tryEmit(
                BillingEvent.ShowDialog(
                    InfoDialogState(
                        titleRes = R.string.billing_product_deleted,
                        message = ""
                    )
                )
            )
            // The dialog is emitted before loading is cleared, with an empty message.
            _state.value = _state.value.copy(isLoading = false)
        }.addOnFailureListener { throwable ->
            setErrorStateOnFailure(throwable)
        }
    }

    /**
     * Only intents whose data string contains the client's deeplink go to the paylib router. A
     * null intent or null data does nothing.
     */
    fun onNewIntent(intent: Intent?) {
        val paylibSdk = billingClient.paylibSdk
        val deeplink = billingClient.deeplink
        intent?.dataString
            ?.takeIf { it.contains(deeplink) }
            ?.let { paylibSdk.nativeTools.get().paylibNativeDeeplinkRouter.finishPaylib(it) }
    }

    /** The purchases availability check from the main page's shop button: loading while it runs. */
    fun setLoadingStartState(isLoading: Boolean) {
        _startState.value = _startState.value.copy(isLoading = isLoading)
    }

    /**
     * A new listener is built on each call, so this has the same effect as passing
     * PurchasesAvailabilityListener straight to the availability task.
     */
    fun onAvailable(result: FeatureAvailabilityResult) = PurchasesAvailabilityListener(this).onSuccess(result)

    fun onError(throwable: Throwable) = StartErrorListener(this).onFailure(throwable)

    /**
     * Shared by every asynchronous failure path in the purchase flow. It clears loading but leaves
     * any snackbarResId in place.
     */
    private fun setErrorStateOnFailure(throwable: Throwable) {
        _event.tryEmit(BillingEvent.ShowError(throwable))
        _state.value = _state.value.copy(isLoading = false)
    }


        /**
         * Nested rather than inner, so it needs the model reference. Being inside the class lets
         * it write the private start flows.
         */
        class PurchasesAvailabilityListener(
            private val model: MakePurchaseViewModel
        ) : OnSuccessListener<FeatureAvailabilityResult> {
            override fun onSuccess(result: FeatureAvailabilityResult) {
                // Loading is cleared before the event is emitted, so a collector reacting to the
                // event already sees the finished state.
                model._startState.value = model._startState.value.copy(isLoading = false)
                model._startEvent.tryEmit(StartPurchasesEvent.PurchasesAvailability(result))
            }
        }

        class StartErrorListener(
            private val model: MakePurchaseViewModel
        ) : OnFailureListener {
            override fun onFailure(throwable: Throwable) {
                // Same order as the success path: stop loading, then emit the error as a start
                // event rather than a billing event.
                model._startState.value = model._startState.value.copy(isLoading = false)
                model._startEvent.tryEmit(StartPurchasesEvent.Error(throwable))
            }
        }

}
