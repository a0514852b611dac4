package ru.rustore.sdk.core.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ru.rustore.sdk.billingclient.utils.CheckPaymentErrorDialogState

/** Shows the store's dialogs over an activity. */
internal object RuStoreDialogProvider {

    /**
     * Shows the dialog of [dialogState]: its primary button calls [onPrimaryClick] with the state;
     * the secondary button, like cancelling the dialog, calls [onSecondaryClick].
     */
    fun show(
        activity: Activity,
        dialogState: CheckPaymentErrorDialogState,
        onPrimaryClick: (CheckPaymentErrorDialogState) -> Unit,
        onSecondaryClick: () -> Unit,
    ) {
        // The negative button dismisses and does not cancel, and the cancel listener covers back
        // press and outside taps, so each close by the user ends in exactly one of the two
        // callbacks.
        AlertDialog.Builder(activity)
            .setTitle(dialogState.titleRes)
            .setMessage(dialogState.messageRes)
            .setPositiveButton(dialogState.primaryButtonRes) { _, _ -> onPrimaryClick(dialogState) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onSecondaryClick() }
            .setOnCancelListener { onSecondaryClick() }
            .show()
    }
}
