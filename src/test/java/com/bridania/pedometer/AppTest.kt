package com.bridania.pedometer

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.bridania.pedometer.app.AppProduct
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.persistence.PedometerDb
import java.io.File
import kotlinx.coroutines.runBlocking
import com.bridania.pedometer.services.AccelerometerStepDetectorService
import com.bridania.pedometer.services.HardwareStepDetectorService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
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
        // Running the main looper now delivers that failing reply before the test begins; the
        // NullPointerException is the expected outcome and is dropped.
        try {
            shadowOf(Looper.getMainLooper()).idle()
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Controllers of activities made by start, torn down in resetProcessState.
     */
    private val started = ArrayList<ActivityController<*>>()

    /** Starts the activity as the system does; it is destroyed after the test. */
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { started.add(it) }.setup()

    /**
     * For a test that needs only the activity; it is still destroyed after the test.
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T = start(type, intent).get()

    @After
    fun resetProcessState() {
        // Each controller is torn down on its own; runCatching keeps one that already finished or
        // failed from stopping the others or the reset below.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        // The preferences file outlives the test here, unlike the process's other state.
        StepApp.prefs.prefs.edit().clear().commit()
        // Closing and clearing Room's singleton makes the next getDatabase open a new database for
        // the next StepApp.
        val instance = PedometerDb::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as PedometerDb?)?.close()
        instance.set(null, null)
        // Cleared so the appContainer initializer below builds a new one from the next app.
        StepApp.appContainer = null
        // Prices loaded during one test would otherwise be seen by the next.
        AppProduct.values().forEach { it.priceInMoneyString = "" }
        // Each accessor's lazy value is set back to "not read yet", to read the next StepApp's.
        val accessors = Class.forName("com.bridania.pedometer.app.StepAppKt")
        // Kotlin's synchronized lazy holds this marker until its first read; putting it back in
        // _value makes the next read run the initializer again.
        val unread = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
        // Each initializer reads through StepApp again, so after a reset it reaches the new app.
        val fresh = mapOf<String, () -> Any?>(
            "app" to { StepApp.app }, "prefs" to { StepApp.prefs },
            "stepsRepository" to { StepApp.stepsRepository }, "notifAlarmManger" to { StepApp.notifAlarmManger },
            "appContainer" to { StepApp.appContainer ?: StepApp.app.AppContainer().also { StepApp.appContainer = it } }
        )
        for ((name, initializer) in fresh) {
            // Kotlin stores a top-level `by lazy` property in a static field named NAME$delegate
            // of the file's class.
            val lazy = accessors.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(null)
            lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, initializer)
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, unread)
        }
    }

    /** Runs the main looper until [done] holds, while Room works on its own threads. */
    fun waitFor(millis: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round runs what the main looper has queued, then sleeps 10 ms so Room's threads
            // can post; past millis (5 s by default) check throws IllegalStateException.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Opens the database and waits for the rows that its creation seeds. */
    fun awaitSeeded() = waitFor {
        // runBlocking blocks only for this one query; waitFor keeps the main looper turning
        // between polls.
        runBlocking { PedometerDb.getDatabase(StepApp.app)!!.prefsDao().getValueFor("stepsGoalNotificationTime").isNotEmpty() }
    }

    /**
     * Answers MainActivity's bind to a step service as the system would: the service is created
     * and its binder handed back.
     */
    fun answerStepServiceBinds() {
        // Both step services are answered, whichever one MainActivity binds.
        for (type in listOf(HardwareStepDetectorService::class.java, AccelerometerStepDetectorService::class.java)) {
            val intent = Intent(StepApp.app, type)
            val binder = Robolectric.buildService(type, intent).create().get().onBind(intent)
            // Registers the binder so a bindService for this intent connects with it.
            shadowOf(StepApp.app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(StepApp.app, type), binder)
        }
    }

    /** Draws the view to target/screens/NAME.png (with the NATIVE graphics mode), to be looked at. */
    fun saveScreen(name: String, view: View) {
        // Pending layout and drawing run first, so the view has its final size.
        shadowOf(Looper.getMainLooper()).idle()
        // createBitmap throws for a zero width or height, so a view that was never laid out fails
        // here.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A drawn screen is not one flat colour.
        assertTrue(name, (0 until bitmap.height step 8).flatMap { y -> (0 until bitmap.width step 8).map { bitmap.getPixel(it, y) } }.toSet().size > 2)
    }
}
