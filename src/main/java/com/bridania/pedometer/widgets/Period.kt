/*
 * Four time periods: Days7, Days30, Year and Calendar.
 */
package com.bridania.pedometer.widgets

enum class Period {
    Days7, Days30, Year, Calendar
}
