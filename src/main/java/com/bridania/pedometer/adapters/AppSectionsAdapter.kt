/*
 * Supplies the three pages of a pager, each paired by index with a button id in pagesIds:
 * statistics, main, then settings.
 */
package com.bridania.pedometer.adapters

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pedometer.nogps.R
import com.bridania.pedometer.fragments.MainFragment
import com.bridania.pedometer.fragments.SettingsFragment
import com.bridania.pedometer.fragments.StatisticsFragment

class AppSectionsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    companion object {
        val pagesIds = arrayOf(R.id.ibStatistics, R.id.ibMain, R.id.ibSettings)
    }

    override fun getCount(): Int {
        // Has to match the size of pagesIds and the cases in getItem.
        return 3
    }

    /** The page for each of pagesIds' buttons. */
    override fun getItem(position: Int) = when (position) {
        // Any position other than 0 or 1 yields SettingsFragment.
        0 -> StatisticsFragment()
        1 -> MainFragment()
        else -> SettingsFragment()
    }
}
