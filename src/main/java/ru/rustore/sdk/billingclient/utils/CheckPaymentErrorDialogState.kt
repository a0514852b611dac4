/*
 * Maps each CheckPaymentError to the three string resources of the dialog that
 * RuStoreDialogProvider.show builds: the title, the message and the label of the positive button,
 * whose click hands this state back to the caller. SDK_OUTDATED gets the texts with an install
 * button, RUSTORE_OUTDATED those with an update button, and RUSTORE_INACTIVE those with a sign-in
 * button.
 */
package ru.rustore.sdk.billingclient.utils

import com.pedometer.nogps.R
import ru.rustore.sdk.billingclient.presentation.state.CheckPaymentError

/** The texts of the dialog that tells the user how to resolve [error]. */
internal class CheckPaymentErrorDialogState(val error: CheckPaymentError) {
    /**
     * Resource ids, each assigned exactly once by the branch of init that matches error.
     */
    val titleRes: Int
    val messageRes: Int
    val primaryButtonRes: Int

    init {
        // Each val is assigned only inside these branches, so the three branches must cover every
        // CheckPaymentError value; a new value needs its own branch here.
        when (error) {
            CheckPaymentError.SDK_OUTDATED -> {
                titleRes = R.string.billing_client_store_missing_title
                messageRes = R.string.billing_client_store_missing_message
                primaryButtonRes = R.string.billing_client_store_install
            }
            CheckPaymentError.RUSTORE_OUTDATED -> {
                titleRes = R.string.billing_client_store_outdated_title
                messageRes = R.string.billing_client_store_outdated_message
                primaryButtonRes = R.string.billing_client_store_update
            }
            CheckPaymentError.RUSTORE_INACTIVE -> {
                titleRes = R.string.billing_client_store_signed_out_title
                messageRes = R.string.billing_client_store_signed_out_message
                primaryButtonRes = R.string.billing_client_store_sign_in
            }
        }
    }
}
