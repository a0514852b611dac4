@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.scheduling

/**
 * The scheduler's time source: it reads System.nanoTime().
 */
internal object NanoTimeSource : SchedulerTimeSource() {

    override fun nanoTime(): Long = System.nanoTime()

}
