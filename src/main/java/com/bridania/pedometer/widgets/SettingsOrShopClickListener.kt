/*
 * Click listener with the same layout as the other whatToDo listeners: the BottomNavBar branch
 * calls the callback before setButtons, so listeners see the old selection. The MainActivity
 * branch opens ShopActivity and hides the promo.
 */
package com.bridania.pedometer.widgets

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.MainActivity
import com.bridania.pedometer.activities.ShopActivity

class SettingsOrShopClickListener(private val target: KeyEvent.Callback, private val whatToDo: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(whatToDo) {
            // whatToDo 0 repeats the settings tap on a BottomNavBar; other values open ShopActivity
            // from a MainActivity target.
            0 -> {
                (target as BottomNavBar).callback?.onItemSelected(R.id.ibSettings)
                target.setButtons(R.id.ibSettings)
            }
            else -> {
                (target as MainActivity)
                    .startActivity(Intent(target, ShopActivity::class.java))
                // startActivity only queues the launch, so the promo is hidden before the shop
                // appears.
                target.hideCalculatorPromo()
            }
        }
    }
}
