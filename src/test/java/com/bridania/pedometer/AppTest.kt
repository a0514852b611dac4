package com.bridania.pedometer

import android.os.Looper
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.persistence.PedometerDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests. On a device StepApp and its database live once per process; here each
 * test gets a new StepApp, so after each test the database is closed and the app's cached
 * accessors are reset, and the next test starts as a fresh process would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * The database binds Room's multi-instance invalidation service when the app starts; this host
     * answers that bind with no binder, so the first reply fails here and the database goes on
     * with the invalidation inside the process.
     */
    @Before
    fun dropServiceReply() {
        try {
            shadowOf(Looper.getMainLooper()).idle()
        } catch (e: NullPointerException) {
        }
    }

    @After
    fun resetProcessState() {
        // The preferences file outlives the test here, unlike the process's other state.
        StepApp.prefs.prefs.edit().clear().commit()
        val instance = PedometerDb::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as PedometerDb?)?.close()
        instance.set(null, null)
        StepApp.appContainer = null
        // Each accessor's lazy value is set back to "not read yet", to read the next StepApp's.
        val accessors = Class.forName("com.bridania.pedometer.app.StepAppKt")
        val unread = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
        val fresh = mapOf<String, () -> Any?>(
            "app" to { StepApp.app }, "prefs" to { StepApp.prefs },
            "stepsRepository" to { StepApp.stepsRepository }, "notifAlarmManger" to { StepApp.notifAlarmManger },
            "appContainer" to { StepApp.appContainer ?: StepApp.app.AppContainer().also { StepApp.appContainer = it } }
        )
        for ((name, initializer) in fresh) {
            val lazy = accessors.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(null)
            lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, initializer)
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, unread)
        }
    }

    /** Runs the main looper until [done] holds, while Room works on its own threads. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Opens the database and waits for the rows that its creation seeds. */
    fun awaitSeeded() = waitFor {
        runBlocking { PedometerDb.getDatabase(StepApp.app)!!.prefsDao().getValueFor("stepsGoalNotificationTime").isNotEmpty() }
    }
}
