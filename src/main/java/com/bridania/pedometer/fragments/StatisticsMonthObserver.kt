/*
 * Wraps a StatisticsMonthChangedHandler as an Observer<YearMonth> and passes each emitted month to
 * it.
 */
package com.bridania.pedometer.fragments

import androidx.lifecycle.Observer
import java.time.YearMonth
import kotlin.jvm.internal.FunctionAdapter

// Adapts the month handler function to a LiveData observer
class StatisticsMonthObserver(private val function: StatisticsMonthChangedHandler) : Observer<YearMonth>, FunctionAdapter {

    override fun onChanged(month: YearMonth) {
        function.invoke(month)
    }

    /**
     * Equality follows the wrapped handler. Any Observer that is also a FunctionAdapter and
     * delegates to an equal handler counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter) && (function == other.getFunctionDelegate())
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    /**
     * Hashes the handler so the result stays consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
