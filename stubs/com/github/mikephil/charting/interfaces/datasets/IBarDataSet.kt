// Stand-in for the MPAndroidChart library's data set type (see charts.BarChart).
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

interface IBarDataSet {
    val entries: List<BarEntry>
    var color: Int
    val valueColors: MutableList<Int>
    var valueTextSize: Float
    var valueFormatter: ValueFormatter?
    val isDrawValuesEnabled: Boolean
}
