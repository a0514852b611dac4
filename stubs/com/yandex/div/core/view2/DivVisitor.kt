// Stand-in for DivKit's DivVisitor, which is not served. Here it is only the supertype of the
// coroutines copy's NanoTimeSource (an R8 merge of the scheduler's time source), so it is that time
// source: the served kotlinx-coroutines scheduler reads nanoTime() through NanoTimeSource.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.yandex.div.core.view2

import kotlinx.coroutines.scheduling.SchedulerTimeSource

internal abstract class DivVisitor : SchedulerTimeSource() {

    override fun nanoTime(): Long = System.nanoTime()

}
