// Stand-in for the MPAndroidChart library's value formatting (see charts.BarChart).
package com.github.mikephil.charting.formatter

abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}

/** Shows a value with the given number of decimals. */
class DefaultValueFormatter(private val digits: Int) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = String.format("%.${digits}f", value)
}
