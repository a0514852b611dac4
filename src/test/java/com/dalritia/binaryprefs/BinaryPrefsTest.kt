/*
 * Checks parts of the binary preferences library in isolation: round trips through each typed
 * serialization strategy, refusal of bytes tagged for another type, a registry shared by reference
 * with a serializer, and the named background executor. All serializers come from one
 * SerializerFactory, so each strategy's output is read back by the factory's matching serializer.
 */
package com.dalritia.binaryprefs

import com.dalritia.binaryprefs.event.DefaultExceptionHandler
import com.dalritia.binaryprefs.serialization.SerializerFactory
import com.dalritia.binaryprefs.serialization.serializer.PersistableSerializer
import com.dalritia.binaryprefs.serialization.serializer.persistable.Persistable
import com.dalritia.binaryprefs.serialization.serializer.persistable.PersistableRegistry
import com.dalritia.binaryprefs.serialization.strategy.impl.BooleanSerializationStrategy
import com.dalritia.binaryprefs.serialization.strategy.impl.IntegerSerializationStrategy
import com.dalritia.binaryprefs.serialization.strategy.impl.LongSerializationStrategy
import com.dalritia.binaryprefs.serialization.strategy.impl.StringSerializationStrategy
import com.dalritia.binaryprefs.serialization.strategy.impl.StringSetSerializationStrategy
import com.dalritia.binaryprefs.task.ScheduledBackgroundTaskExecutor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class BinaryPrefsTest {

    private val factory = SerializerFactory()

    @Test
    fun eachStrategyReadsBackAsItsValue() {
        // Each strategy serializes its value, and the serializer it exposes must decode the same
        // value back.
        BooleanSerializationStrategy(true, factory).run { assertEquals(value, booleanSerializer.deserialize(serialize())) }
        IntegerSerializationStrategy(-258, factory).run { assertEquals(value, integerSerializer.deserialize(serialize())) }
        // −258 and Long.MIN_VALUE + 258 set the sign and need more than one low byte.
        LongSerializationStrategy(Long.MIN_VALUE + 258, factory).run { assertEquals(value, longSerializer.deserialize(serialize())) }
        StringSerializationStrategy("steps", factory).run { assertEquals(value, stringSerializer.deserialize(serialize())) }
        // An empty string and a string with spaces must both survive inside a set.
        StringSetSerializationStrategy(setOf("", "a", "walk 5 km"), factory)
            .run { assertEquals(value, stringSetSerializer.deserialize(serialize())) }
    }

    @Test
    fun wrongTypeTagIsRefused() {
        // Bytes written for a Long carry the Long type, so the integer serializer rejects them
        // with ClassCastException.
        val longBytes = LongSerializationStrategy(1, factory).serialize()
        assertThrows(ClassCastException::class.java) { factory.integerSerializer.deserialize(longBytes) }
    }

    @Test
    fun persistableRegisteredLaterIsSeenThroughTheSerializer() {
        val registry = PersistableRegistry()
        // Only the boolean and integer serializers and the registry are given; this test needs
        // none of the other slots, so they stay null.
        val serializer = PersistableSerializer(
            factory.booleanSerializer, null, null, null, null, null, factory.integerSerializer, null, null, null, registry
        )
        val goal = Goal()
        // A registration made after construction must show through the serializer, which proves it
        // holds this same registry and not a copy.
        registry.map[Goal::class.java] = goal
        assertSame(goal, serializer.persistableRegistry.map[Goal::class.java])
    }

    @Test
    fun taskRunsOnThePoolOfItsNameAndCompletesItsBarrier() {
        val pools = ConcurrentHashMap<String, ExecutorService>()
        // The pool map is passed in, so executors built with the same name and the same map share
        // one pool.
        val executor = ScheduledBackgroundTaskExecutor("user", DefaultExceptionHandler(), pools)
        try {
            var ranOn: String? = null
            // The timeout makes a lost task fail the test instead of hanging it.
            executor.submit { ranOn = Thread.currentThread().name }.future.get(5, TimeUnit.SECONDS)
            // Worker threads are named after the pool name.
            assertEquals("binaryprefs-pool-user", ranOn)
            assertSame(executor.currentExecutor, ScheduledBackgroundTaskExecutor("user", DefaultExceptionHandler(), pools).currentExecutor)
        } finally {
            // Shuts down the shared pool so its threads do not outlive the test.
            executor.currentExecutor.shutdown()
        }
    }

    /**
     * A persistable with no state, used only as a registry entry.
     */
    private class Goal : Persistable {
        override fun readExternal() {}
        override fun deepClone(): Persistable = Goal()
    }
}
