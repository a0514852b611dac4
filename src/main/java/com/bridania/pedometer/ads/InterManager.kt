/*
 * Contract for loading and showing interstitial ads. showPageInter is a variant for MainActivity
 * that takes no callback.
 */
package com.bridania.pedometer.ads

import android.app.Activity
import android.content.Context
import com.bridania.pedometer.activities.MainActivity

interface InterManager {
    fun loadInter(context: Context)

    fun showInter(
        activity: Activity,
        curCallback: InterManagerCallback?
    )

    fun showPageInter(activity: MainActivity)
}
