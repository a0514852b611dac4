/*
 * Runs a three-button bottom bar (statistics, main, settings) and shows which one is selected.
 * onFinishInflate binds the child views and starts with main selected. Each tap reports the button
 * id through callback and then restyles the bar with setButtons. The click listener classes call
 * callback and setButtons in the same order.
 */
package com.bridania.pedometer.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pedometer.nogps.R
import com.bridania.pedometer.utils.getColorResIdFromAttr
import com.bridania.pedometer.utils.getDrawableResIdFromAttr

class BottomNavBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Assigned in onFinishInflate, so calling setButtons before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ibStatistics: ImageButton
    lateinit var ibMain: ImageButton
    lateinit var ibSettings: ImageButton

    lateinit var tvStatistics: TextView
    lateinit var tvSettings: TextView

    /**
     * Nullable; while unset, taps still restyle the bar but notify no one.
     */
    var callback: Callback? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        ibStatistics = findViewById(R.id.ibStatistics)
        ibMain = findViewById(R.id.ibMain)
        ibSettings = findViewById(R.id.ibSettings)

        tvStatistics = findViewById(R.id.tvStatistics)
        tvSettings = findViewById(R.id.tvSettings)

        ibStatistics.setOnClickListener {
            // The callback runs before the restyle, so it still sees the old icons.
            callback?.onItemSelected(R.id.ibStatistics)
            setButtons(R.id.ibStatistics)
        }
        ibMain.setOnClickListener {
            callback?.onItemSelected(R.id.ibMain)
            setButtons(R.id.ibMain)
        }
        ibSettings.setOnClickListener {
            callback?.onItemSelected(R.id.ibSettings)
            setButtons(R.id.ibSettings)
        }
        // Sets the first selection without calling callback.
        setButtons(R.id.ibMain)
    }

    /**
     * Resets every button to its inactive theme attributes, then swaps in the active ones for id.
     * An id outside the three buttons leaves all of them inactive. The attributes resolve to
     * resource ids, and the colours are resolved through ContextCompat.
     */
    fun setButtons(id: Int){
        var statisticsDrawable = getDrawableResIdFromAttr(context, R.attr.themeStatisticsInactive)
        var statisticsColor =  getColorResIdFromAttr(context, R.attr.themeInactiveNavBtn)
        var mainDrawable = getDrawableResIdFromAttr(context, R.attr.themeMainInactive)
        var settingsDrawable = getDrawableResIdFromAttr(context, R.attr.themeSettingsInactive)
        var settingsColor =  getColorResIdFromAttr(context, R.attr.themeInactiveNavBtn)
        when(id){
            R.id.ibStatistics -> {
                statisticsDrawable = getDrawableResIdFromAttr(context, R.attr.themeStatisticsActive)
                statisticsColor =  getColorResIdFromAttr(context, R.attr.themeAccent)
            }
            R.id.ibMain -> {
                // Main has no label, so only its icon changes.
                mainDrawable = getDrawableResIdFromAttr(context, R.attr.themeMainActive)
            }
            R.id.ibSettings -> {
                settingsDrawable = getDrawableResIdFromAttr(context, R.attr.themeSettingsActive)
                settingsColor =  getColorResIdFromAttr(context, R.attr.themeAccent)
            }
        }
        ibStatistics.setImageResource(statisticsDrawable)
        tvStatistics.setTextColor(ContextCompat.getColor(context,statisticsColor))
        ibMain.setImageResource(mainDrawable)
        ibSettings.setImageResource(settingsDrawable)
        tvSettings.setTextColor(ContextCompat.getColor(context,settingsColor))
    }

    /**
     * A fun interface, so a lambda can be assigned to callback.
     */
    fun interface Callback {
        fun onItemSelected(buttonId: Int)
    }

}
