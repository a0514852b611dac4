/*
 * Dialog button handler that asks the system for PERMISSIONS_PHYSICAL with request code 1, which
 * the activity's permission result receives, then dismisses the dialog.
 */
package com.bridania.pedometer.utils

import android.app.Activity
import android.content.DialogInterface
import androidx.core.app.ActivityCompat

class PermissionRequestListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS_PHYSICAL, 1)
        dialog.dismiss()
    }
}
