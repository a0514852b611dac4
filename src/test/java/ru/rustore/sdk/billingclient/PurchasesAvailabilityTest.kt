/*
 * Checks checkPurchasesAvailability and resolveForBilling. The store package, its pay-token
 * service and that service's intent filter are registered in Robolectric's package manager, and
 * each test chooses what binding returns. Results arrive through task listeners on the main
 * looper, so waitFor pumps the looper until an outcome is set.
 */
package ru.rustore.sdk.billingclient

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.rustore.sdk.billingclient.model.availability.PurchaseAvailabilityResult
import ru.rustore.sdk.billingclient.presentation.RuStoreBillingClientActivity
import ru.rustore.sdk.billingclient.utils.pub.checkPurchasesAvailability
import ru.rustore.sdk.billingclient.utils.resolveForBilling
import ru.rustore.sdk.core.exception.RuStoreNotInstalledException
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult
import ru.vk.store.provider.RemotePayTokenProvider

/**
 * Purchases availability against the store app's stand-in, which the test installs as the system
 * would: a package with the pay-token service whose binder the system hands out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchasesAvailabilityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val action = "ru.vk.store.provider.RemotePayTokenProvider"
    private val service = ComponentName("ru.vk.store", RemotePayTokenProvider::class.java.name)

    private fun installStore(bindable: Boolean = true) {
        val packageManager = shadowOf(app.packageManager)
        // The package, the service component and an intent filter for the action are all
        // registered, so an intent with the action resolves to this service.
        packageManager.installPackage(PackageInfo().apply { packageName = service.packageName })
        packageManager.addServiceIfNotPresent(service)
        packageManager.addIntentFilterForService(service, IntentFilter(action))
        if (bindable) {
            // The provider service is created, and its onBind binder is what binding to the
            // component returns.
            val binder = Robolectric.setupService(RemotePayTokenProvider::class.java).onBind(null)
            shadowOf(app).setComponentNameAndServiceForBindService(service, binder)
        } else {
            // Binding by the action then fails, although the package and service still resolve.
            shadowOf(app).declareActionUnbindable(action)
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Pumps the main looper every 10 ms for up to 10 s; the closing assertion re-checks the
        // condition, so a timeout fails with "timed out".
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    private fun check(): Result<FeatureAvailabilityResult> {
        var outcome: Result<FeatureAvailabilityResult>? = null
        // Both success and failure land in outcome, so a test gets an exception back as a value
        // instead of having it thrown.
        RuStoreBillingClient.checkPurchasesAvailability(app)
            .addOnSuccessListener { outcome = Result.success(it) }
            .addOnFailureListener { outcome = Result.failure(it) }
        waitFor { outcome != null }
        return outcome!!
    }

    /**
     * getOrThrow rethrows a failed check, and the cast fails on any result other than Unavailable.
     */
    private fun unavailableCause() = (check().getOrThrow() as FeatureAvailabilityResult.Unavailable).cause

    @Test
    fun storeWithNoSignedInUserMakesPurchasesUnavailable() {
        installStore()
        assertTrue(unavailableCause() is RuStoreUserUnauthorizedException)
    }

    @Test
    fun storeThatIsMissingOrCannotBeBoundIsNotInstalled() {
        // The check runs first with no store package at all, then with the package installed but
        // not bindable; both cases count as not installed.
        assertTrue(unavailableCause() is RuStoreNotInstalledException)
        installStore(bindable = false)
        assertTrue(unavailableCause() is RuStoreNotInstalledException)
    }

    @Test
    fun bindingThatGivesNoServiceFailsTheCheck() {
        installStore()
        // Binding now succeeds with a null binder, which fails the task with NullPointerException
        // instead of giving Unavailable.
        shadowOf(app).setComponentNameAndServiceForBindService(service, null)
        assertTrue(check().exceptionOrNull() is NullPointerException)
    }

    @Test
    fun resolvingShowsWhatToDoInTheStoreAndReturnsTheResult() {
        installStore()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RuStoreUserUnauthorizedException().resolveForBilling(caller)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(RuStoreBillingClientActivity::class.java.name, intent.component!!.className)

        // The activity is built from the intent that resolveForBilling started; its dialog appears
        // only after work on the main looper, hence the wait.
        val activity = Robolectric.buildActivity(RuStoreBillingClientActivity::class.java, intent).setup().get()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(com.pedometer.nogps.R.string.billing_client_store_sign_in), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        // The positive button offers sign-in; tapping it finishes the activity with the cause put
        // in its result intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
            .getParcelableExtra<PurchaseAvailabilityResult>("PURCHASE_AVAILABILITY_RESULT_KEY") as PurchaseAvailabilityResult.Unavailable
        assertTrue(result.cause is RuStoreUserUnauthorizedException)
        // The store app is opened where the user signs in (here, the page that installs it).
        assertEquals("market", shadowOf(activity).nextStartedActivity.data!!.scheme)
    }
}
