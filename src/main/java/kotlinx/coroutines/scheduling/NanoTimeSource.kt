package kotlinx.coroutines.scheduling

import com.yandex.div.core.view2.DivVisitor

/**
 * All behaviour of this singleton comes from DivVisitor.
 */
internal object NanoTimeSource : DivVisitor()
