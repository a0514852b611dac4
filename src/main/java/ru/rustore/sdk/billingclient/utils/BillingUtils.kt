package ru.rustore.sdk.billingclient.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import ru.rustore.sdk.billingclient.presentation.RuStoreBillingClientActivity
import ru.rustore.sdk.core.exception.RuStoreException

/**
 * Lets the user resolve a store-side cause of this error: the billing client's activity checks
 * purchases again and, while they stay unavailable, shows what to do in the store app.
 */
fun RuStoreException.resolveForBilling(context: Context) {
    val intent = Intent(context, RuStoreBillingClientActivity::class.java)
        .putExtra("APPLICATION_ID_KEY", context.packageName)
    // Android throws when an activity starts from a non-activity context without NEW_TASK. An
    // activity context keeps the current back stack.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
