package com.bridania.pedometer.adapters

import androidx.fragment.app.FragmentManagerImpl
import androidx.fragment.app.FragmentPagerAdapter
import com.pedometer.nogps.R

class AppSectionsAdapter(fm: FragmentManagerImpl) : FragmentPagerAdapter(fm) {
    companion object {
        /**
         * Button ids for the pages, in page order; getCount must stay equal to this array's size.
         */
        val pagesIds = arrayOf(R.id.ibStatistics, R.id.ibMain, R.id.ibSettings)
    }

    /**
     * Fixed at three pages, matching pagesIds.
     */
    override fun getCount(): Int {
        return 3
    }
}
