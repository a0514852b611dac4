/*
 * Pairs a string resource id with a float, as in BodyCalculator's per-formula results.
 */
package com.bridania.pedometer.models

data class NamedValue(val nameResId: Int, val value: Float)
