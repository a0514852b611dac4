/*
 * Wraps a Context, and InfoAggregator reads the package name from it.
 */
package ru.melrano.sdakit.paylibpayment.domain.info

import android.content.Context

public class ContextHolder(public val context: Context)
