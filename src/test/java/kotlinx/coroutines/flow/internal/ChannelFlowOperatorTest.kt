package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChannelFlowOperatorTest {

    @Test
    fun flowThroughTheCopyEmitsTheSameValues() = runBlocking {
        val source = flowOf(1, 2, 3)
        val name = CoroutineName("steps")
        // flowOn builds the library's ChannelFlowOperatorImpl; its superclass must be this project's copy.
        val operatorClass = source.flowOn(name)::class.java.superclass
        // A path under target/classes shows the class was loaded from this project's build output,
        // not from the library jar.
        assertTrue(operatorClass.protectionDomain.codeSource.location.path.endsWith("target/classes/"))

        // Same dispatcher, other context elements: collected undispatched in the new context.
        assertEquals(listOf(1, 2, 3), source.flowOn(name).toList())
        // Context unchanged: collected directly.
        assertEquals(listOf(1, 2, 3), withContext(name) { source.flowOn(name).toList() })
        // Other dispatcher: sent through a channel by collectTo.
        assertEquals(listOf(1, 2, 3), source.flowOn(Dispatchers.Default).toList())
    }
}
