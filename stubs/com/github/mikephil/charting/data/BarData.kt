// Stand-in for the MPAndroidChart library's bar data (see charts.BarChart).
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

/**
 * notifyDataChanged does nothing here, where the library recalculates the data's bounds; yMax is
 * instead recomputed on every read.
 */
class BarEntry(var x: Float, var y: Float)

class BarDataSet(override val entries: MutableList<BarEntry>) : IBarDataSet {
    override var color = Color.BLUE
    override val valueColors: MutableList<Int> = mutableListOf(Color.BLACK)
    override var valueTextSize = 30f
    override var valueFormatter: ValueFormatter? = null
    override var isDrawValuesEnabled = true
        private set

    fun setDrawValues(draw: Boolean) {
        isDrawValuesEnabled = draw
    }
}

class BarData(vararg sets: IBarDataSet) {
    val dataSets: MutableList<IBarDataSet> = sets.toMutableList()
    var barWidth = 0.85f

    /** The largest y of all entries, 0 when there are none. */
    val yMax: Float get() = dataSets.flatMap { it.entries }.maxOfOrNull { it.y } ?: 0f

    fun notifyDataChanged() {}

    fun clearValues() = dataSets.clear()
}
