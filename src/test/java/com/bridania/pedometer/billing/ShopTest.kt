package com.bridania.pedometer.billing

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bridania.pedometer.AppTest
import com.bridania.pedometer.activities.CalculationResultActivity
import com.bridania.pedometer.activities.CalculatorActivity
import com.bridania.pedometer.activities.MainActivity
import com.bridania.pedometer.activities.ShopActivity
import com.bridania.pedometer.ads.InterManagerCallback
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.app.appContainer
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.fragments.MainFragment
import com.bridania.pedometer.fragments.SettingsFragment
import com.bridania.pedometer.fragments.StatisticsFragment
import com.pedometer.nogps.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkDetails
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkPaymentType
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState
import ru.melrano.sdakit.paylibnative.ui.launcher.LauncherActivity
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainerFragment
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.InvoiceFragment
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorFragment
import ru.melrano.sdakit.paylibpayment.api.network.response.purchases.PurchasesResponse
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState
import ru.rustore.sdk.billingclient.provider.BackendUrlProviderImpl
import stubs.billing.BillingBackendStub
import java.time.Duration

/** The shop and billing from the app's screens, against the billing backend and store-app stand-ins. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class ShopTest : AppTest() {
    /**
     * The backend starts when the test class is created, and its URL is put in the system property
     * that the billing client reads, so every request in the test reaches this backend.
     */
    private val backend = BillingBackendStub().also { System.setProperty(BackendUrlProviderImpl.URL_SETTING, it.baseUrl) }
    /**
     * A getter, so the billing client is fetched from the app container each time rather than held
     * from before the app was set up.
     */
    private val client get() = appContainer.trivialDriveRepository.billingDataSource.billingClient

    @After
    fun stopBackend() {
        System.clearProperty(BackendUrlProviderImpl.URL_SETTING)
        backend.close()
    }

    private fun idle(duration: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /**
     * The "as_shop" extra chooses between the shop and the theme-picker modes of the same
     * activity.
     */
    private fun shop(asShop: Boolean = true) = start(ShopActivity::class.java, Intent(StepApp.app, ShopActivity::class.java).putExtra("as_shop", asShop))

    /** Whether the screen's billing view model has the products from the backend. */
    private fun ComponentActivity.hasProducts() = ViewModelProvider(this)[MakePurchaseViewModel::class.java].state.value.products.isNotEmpty()

    /**
     * Finds the list row whose theme title matches the given string and throws if the row is not
     * laid out yet.
     */
    private fun ShopActivity.row(name: Int): View {
        val list = findViewById<ListView>(R.id.lvThemes)
        idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTheme).text == getString(name) }
    }

    private fun mainActivity(): ActivityController<MainActivity> {
        prefs.isMale = true
        prefs.putBoolean("pref_step_counter_enabled", false)
        prefs.putBoolean("should_show_tour", false)
        // The next rating time is set to the largest value, a time that is never reached.
        prefs.putLong("next_rating_time", Long.MAX_VALUE)
        return start(MainActivity::class.java).also { idle() }
    }

    /** The payment sheet's activity that the billing client started, as the system creates it. */
    private fun sheet() = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(StepApp.app).nextStartedActivity).setup().get()

    /**
     * Polls the payment sheet's container for up to 30_000, until the fragment of type T is shown
     * and its view exists.
     */
    private inline fun <reified T : Fragment> LauncherActivity.awaitScreen(): T {
        var screen: Fragment? = null
        waitFor(30_000) {
            val root = supportFragmentManager.findFragmentByTag("paylib_native_sheet") as RootContainerFragment
            screen = root.childFragmentManager.findFragmentById(R.id.paylib_native_container)
            screen is T && screen!!.view != null
        }
        return screen as T
    }

    /**
     * Lets a second pass first, so the sheet's screen can finish settling before the button is
     * clicked.
     */
    private fun Fragment.click(id: Int) {
        idle(Duration.ofSeconds(1))
        requireView().findViewById<View>(id).performClick()
    }

    /** The bank app's way back to the app after paying (or not) for the open sheet's purchase. */
    private fun bankReturn(productId: String): Intent {
        // Fails unless the backend holds exactly one purchase, the one opened by the sheet.
        val purchase = (client.paylibSdk.paymentTools.get().purchasesNetworkClient.getPurchases() as PurchasesResponse).purchases!!.single()
        val details = DeeplinkDetails(SourceState.Product(purchase.invoiceId!!, purchase.purchaseId!!, productId, null, null, null), DeeplinkPaymentType.Sbp)
        // The deeplink is built by the payment library's own factory from the client's deeplink
        // and the purchase details, the same form a bank app would send back.
        return Intent(Intent.ACTION_VIEW, Uri.parse(client.paylibSdk.domainTools.get().paylibDeeplinkFactory.createDeeplink(client.deeplink, details)))
    }

    private fun purchases() = runBlocking { client.purchases.getPurchases().await().purchases!! }

    @Test
    fun shopSellsForCoinsAndSetsABoughtTheme() {
        awaitSeeded()
        // 80000 steps give 800 coins, and with 100 spent the balance shows 700.
        prefs.putInt(80000, "total_steps")
        prefs.putInt(100, "spent_coins")
        val shop = shop().get()
        // Prices in money come from the backend.
        waitFor { (shop.row(R.string.theme1Name).findViewById<Button>(R.id.bBuyWithMoney)).text == "99 ₽" }
        assertEquals("300 coins", shop.row(R.string.theme3Name).findViewById<TextView>(R.id.tvPriceInCoins).text)
        assertEquals("700", shop.findViewById<TextView>(R.id.tvCoins).text)
        saveScreen("shop", shop.window.decorView)

        shop.row(R.string.bodyCalculatorName).findViewById<View>(R.id.bBuyWithCoins).performClick()
        assertTrue(prefs.isBought("body_calculator"))
        // The calculator costs 500 coins, which leaves 200, fewer than the 300 that the theme
        // costs.
        assertEquals("200", shop.findViewById<TextView>(R.id.tvCoins).text)
        shop.row(R.string.theme3Name).findViewById<View>(R.id.bBuyWithCoins).performClick()
        assertFalse(prefs.isBought("theme_3"))
        assertEquals(shop.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast())
        // At 100000 steps there are 1000 coins; with 600 spent, the 400 left cover the theme.
        prefs.putInt(100000, "total_steps")
        shop.row(R.string.theme3Name).findViewById<View>(R.id.bBuyWithCoins).performClick()
        assertTrue(prefs.isBought("theme_3"))

        val themes = shop(asShop = false)
        saveScreen("themes", themes.get().window.decorView)
        // Kept so that its row can be clicked after the screen is recreated; themes.get()
        // afterwards returns the new activity.
        val before = themes.get()
        before.row(R.string.theme3Name).findViewById<View>(R.id.bSetTheme).performClick()
        idle()
        assertEquals("Theme3", prefs.prefs.getString("theme", null))
        // The screen is made again in the theme.
        val name = android.util.TypedValue().also { themes.get().theme.resolveAttribute(R.attr.themeThemeName, it, true) }
        assertEquals(before.getString(R.string.theme3Name), name.string.toString())
    }

    @Test
    fun theCalculatorStaysLockedUntilBought() {
        awaitSeeded()
        val main = mainActivity().get()
        val statistics = main.supportFragmentManager.fragments.filterIsInstance<StatisticsFragment>().first()
        statistics.binding.ibOpenCalculator.performClick()
        assertEquals(View.VISIBLE, main.binding.calculatorPromo.visibility)
        // Leaving the promo by "activate" asks for an interstitial (none is loaded) and hides it.
        idle(Duration.ofMinutes(4))
        main.binding.bActivateCalculator.performClick()
        idle(Duration.ofSeconds(1))
        assertEquals(View.GONE, main.binding.calculatorPromo.visibility)
        main.binding.bExample.performClick()
        shadowOf(main).nextStartedActivity.run {
            assertEquals(CalculationResultActivity::class.java.name, component!!.className)
            assertTrue(getBooleanExtra("is_promo", false))
        }
        // The example is expected to start exactly one activity.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        prefs.setIsBought("body_calculator")
        statistics.binding.ibOpenCalculator.performClick()
        assertEquals(CalculatorActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun unpaidThemeIsDeletedAndStaysLocked() {
        awaitSeeded()
        val controller = shop()
        val shop = controller.get()
        waitFor { shop.hasProducts() }
        shop.row(R.string.theme1Name).findViewById<View>(R.id.bBuyWithMoney).performClick()
        sheet().awaitScreen<InvoiceFragment>()
        // Back from the bank app with nothing paid: the deeplink reaches the sheet through the shop.
        controller.newIntent(bankReturn("theme_1"))
        // The payment error screen is closed; the unpaid purchase is then expected to be removed
        // and a dialog shown.
        sheet().awaitScreen<PaymentErrorFragment>().click(R.id.close_button)
        waitFor { purchases().isEmpty() && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(shop.getString(R.string.billing_product_deleted), ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
        assertFalse(prefs.isBought("theme_1"))
    }

    @Test
    fun paidNoAdsFromTheSettingsStopsTheAdsAndIsConfirmedAtTheNextStart() {
        awaitSeeded()
        val controller = mainActivity()
        val main = controller.get()
        waitFor { main.hasProducts() }
        main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().first().binding.bRemoveAds.performClick()
        sheet().awaitScreen<InvoiceFragment>()
        // The main screen is paused while the purchase is marked paid on the backend, as if the
        // user had gone to a bank app.
        controller.pause()
        backend.setPaid(purchases().single().purchaseId!!)
        // Back from the bank app, paid: the deeplink reaches the sheet through the main screen.
        controller.newIntent(bankReturn("no_ads"))
        sheet()
        waitFor { prefs.isBought("no_ads") }
        controller.resume()
        // After resuming, the banner is hidden and the interstitial does not show.
        assertEquals(View.GONE, main.findViewById<View>(R.id.bannerView).visibility)
        var shown: Boolean? = null
        idle(Duration.ofMinutes(4))
        StepApp.interManager.showInter(main, object : InterManagerCallback {
            override fun onInterAboutToShow(show: Boolean) { shown = show }
            override fun onInterDismissed() {}
        })
        assertEquals(false, shown)

        // At the next start the paid purchase is confirmed and one left unfinished is deleted.
        assertEquals(PurchaseState.PAID, purchases().single().purchaseState)
        // An unfinished purchase is added directly so the next start has one to delete.
        client.paylibSdk.paymentTools.get().purchasesNetworkClient.createPurchase("theme_2", "", null, "RUB")
        shop()
        // Opening the shop triggers the start-up check, after which only the confirmed no-ads
        // purchase remains.
        waitFor { purchases().map { it.productId to it.purchaseState } == listOf("no_ads" to PurchaseState.CONFIRMED) }
    }

    @Test
    fun shopButtonChecksPurchasesAndTellsWhyNot() {
        awaitSeeded()
        val main = mainActivity().get()
        val page = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().first()
        page.binding.ibShop.performClick()
        // With no store app present, the shop button ends with this toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "RuStore is not installed" }
        assertEquals(View.VISIBLE, page.binding.ibShop.visibility)
        // After the failure the button stays usable and the progress indicator is hidden.
        assertEquals(View.GONE, page.binding.progressBar.visibility)
    }
}
