package com.bridania.pedometer.widgets

import android.view.KeyEvent
import android.view.View
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.MainActivity

class StatisticsOrStartClickListener(private val target: KeyEvent.Callback, private val whatToDo: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // whatToDo 0 means target is a BottomNavBar; any other value casts target to MainActivity
        // and throws if it is not.
        when(whatToDo) {
            0 -> {
                (target as BottomNavBar).callback?.onItemSelected(R.id.ibStatistics)
                // When no callback is set, only the buttons' selected state changes.
                target.setButtons(R.id.ibStatistics)
            }
            else -> {
                (target as MainActivity).binding.profileData.visibility = View.GONE
                // The profile panel is hidden before this call, whether or not the permission is
                // then granted.
                target.startStepCounterWithPermissionCheck()
            }
        }
    }
}
