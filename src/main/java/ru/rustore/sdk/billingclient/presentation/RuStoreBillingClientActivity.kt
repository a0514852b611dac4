/*
 * Shows the result of a purchase-availability check and returns it to the calling activity. A
 * progress bar shows while the view model reports Loading. An Available result closes the screen
 * at once. An Unavailable result first opens an error dialog, and each dialog button then finishes
 * with that same result, so the caller receives it either way.
 */
package ru.rustore.sdk.billingclient.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.pedometer.nogps.R
import ru.rustore.sdk.billingclient.model.availability.PurchaseAvailabilityResult
import ru.rustore.sdk.billingclient.presentation.state.CheckPaymentError
import ru.rustore.sdk.billingclient.presentation.state.RuStoreBillingClientState
import ru.rustore.sdk.billingclient.utils.CheckPaymentErrorDialogState
import ru.rustore.sdk.core.dialog.RuStoreDialogProvider
import ru.rustore.sdk.core.util.RuStoreUtils

internal class RuStoreBillingClientActivity : AppCompatActivity() {

    /**
     * Scoped to this activity through ViewModelProvider, so the view model and its one
     * availability check survive configuration changes.
     */
    private val viewModel: RuStoreBillingClientViewModel by lazy {
        ViewModelProvider(this)[RuStoreBillingClientViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.billing_client_activity)

        viewModel.viewState.observe(this) { viewState ->
            val progressBar: View = findViewById(R.id.progressBar)
            // The spinner shows only for Loading and hides once an availability result is posted.
            progressBar.isVisible = viewState is RuStoreBillingClientState.Loading

            (viewState as? RuStoreBillingClientState.PurchaseAvailability)?.availability?.let { purchaseAvailability ->
                when (purchaseAvailability) {
                    is PurchaseAvailabilityResult.Available -> finishWithPurchaseAvailability(purchaseAvailability)
                    is PurchaseAvailabilityResult.Unavailable -> {
                        // The cause of the Unavailable result is classified, so the dialog text
                        // and its primary action match the failure.
                        val error = CheckPaymentError.fromRuStoreException(purchaseAvailability.cause)
                        RuStoreDialogProvider.show(
                            activity = this,
                            dialogState = CheckPaymentErrorDialogState(error),
                            onPrimaryClick = { state ->
                                when(state.error) {
                                    // The primary button opens the RuStore screen that addresses
                                    // the error: download instructions, the store itself, or
                                    // authorization.
                                    CheckPaymentError.SDK_OUTDATED -> {
                                        RuStoreUtils.openRuStoreDownloadInstruction(this)
                                    }
                                    CheckPaymentError.RUSTORE_OUTDATED -> {
                                        RuStoreUtils.openRuStore(this)
                                    }
                                    CheckPaymentError.RUSTORE_INACTIVE -> {
                                        RuStoreUtils.openRuStoreAuthorization(this)
                                    }
                                }
                                finishWithPurchaseAvailability(purchaseAvailability)
                            },
                            onSecondaryClick = {
                                finishWithPurchaseAvailability(purchaseAvailability)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Always reports RESULT_OK, even for Unavailable, so the caller must read the extra under this
     * key to tell the outcomes apart.
     */
    fun finishWithPurchaseAvailability(purchaseAvailability: PurchaseAvailabilityResult) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("PURCHASE_AVAILABILITY_RESULT_KEY", purchaseAvailability)
        )

        // Finishing after setResult makes the stored result the one delivered back to the caller.
        finish()
    }
}
