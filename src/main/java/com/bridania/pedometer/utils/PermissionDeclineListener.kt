/*
 * Dialog button handler that saves pref_step_counter_enabled as false, then dismisses the dialog,
 * whatever button index it receives.
 */
package com.bridania.pedometer.utils

import android.content.DialogInterface
import com.bridania.pedometer.app.prefs

class PermissionDeclineListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        prefs.putBoolean("pref_step_counter_enabled", false)
        dialog.dismiss()
    }
}
