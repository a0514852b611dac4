/*
 * Shows either the theme shop or the theme settings list, depending on the launch extra, with a
 * coin balance worked out from stored step totals. Themes can be bought with coins, which only
 * updates preferences, or with money through the purchase view model. A coin purchase ends in
 * updateAfterPurchase, the same callback the flavor object created in onCreate can call. That
 * callback rebuilds the adapter list, refreshes the balance and hides the banner once ads are off.
 */
package com.bridania.pedometer.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.pedometer.nogps.R
import com.bridania.pedometer.adapters.ThemeAdapter
import com.bridania.pedometer.ads.BannerActivity
import com.bridania.pedometer.app.AppProduct
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.billing.MakePurchaseViewModel
import com.bridania.pedometer.billing.ShopActivityFlavor
import com.bridania.pedometer.databinding.ActivityShopBinding
import com.bridania.pedometer.utils.changeToTheme

class ShopActivity : BannerActivity(), ThemeAdapter.Callback, ShopFlavorCallback {

    /**
     * Lazy because the launch intent is not attached when the activity object is constructed; a
     * missing extra counts as shop mode.
     */
    private val asShop by lazy { intent.getBooleanExtra("as_shop", true) }
    private lateinit var binding: ActivityShopBinding
    /**
     * Also lazy, so it reads asShop only when it is first used in onCreate.
     */
    private val themesAdapter by lazy { ThemeAdapter(this, asShop, this) }
    /**
     * Scoped to this activity, so the same view model survives configuration changes.
     */
    private val storeViewModel: MakePurchaseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShopBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initBanner()
        if (asShop) binding.tvTitle.setText(R.string.shop)
        else binding.tvTitle.setText(R.string.settings_themes)
        val text = getString(
            R.string.steps_per_coin,
            100
        )
        binding.tvStepsPerCoin.text = text
        binding.lvThemes.adapter = themesAdapter
        binding.ibBack.setOnClickListener { onBackPressed() }
        setCoinsText()
        // The created object is not stored here; it receives the view model and this activity as
        // its ShopFlavorCallback.
        ShopActivityFlavor(this, storeViewModel, this)
        // Forwarding only on first creation keeps a recreated activity, such as after rotation,
        // from handling the launch intent again; later intents arrive through onNewIntent.
        if (savedInstanceState == null) {
            storeViewModel.onNewIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        storeViewModel.onNewIntent(intent)
    }

    override fun onSetThemeClick(product: AppProduct) {
        changeToTheme(this, product)
    }

    override fun updateState() {
        themesAdapter.themes = themesAdapter.formThemesList()
        themesAdapter.notifyDataSetChanged()
    }

    override fun buyWithCoins(product: AppProduct) {
        // One coin per 100 steps, minus the coins already spent
        val steps = prefs.getInt("total_steps", 0)
        val spent = prefs.getInt("spent_coins", 0)
        // Integer division drops leftover steps: 250 total steps with 1 coin spent gives 250 / 100
        // - 1 = 1 coin.
        val coins = steps / 100 - spent
        val canBuy = coins >= product.priceInCoins
        if (canBuy) {
            // Spending is recorded by raising the spent total rather than lowering steps, so the
            // same balance formula holds here and in setCoinsText.
            prefs.putInt(spent + product.priceInCoins, "spent_coins")
            prefs.setIsBought(product.skuId)
        }
        if (canBuy) {
            updateAfterPurchase()
            Toast.makeText(this, R.string.item_bought, Toast.LENGTH_SHORT).show()
        } else
            Toast.makeText(this, R.string.not_enough_coins, Toast.LENGTH_SHORT).show()
    }

    override fun buyWithMoney(product: AppProduct) {
        storeViewModel.buySku(this, product.skuId)
    }

    fun setCoinsText() {
        val steps = prefs.getInt("total_steps", 0)
        val spent = prefs.getInt("spent_coins", 0)
        // Same formula as buyWithCoins, so the shown balance matches the one checked before
        // buying.
        val coins = steps / 100 - spent
        val text = coins.toString()
        binding.tvCoins.text = text
    }

    override fun updateAfterPurchase() {
        themesAdapter.themes = themesAdapter.formThemesList()
        themesAdapter.notifyDataSetChanged()
        setCoinsText()
        if (prefs.areAdsOff) hideBanner()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the banner is hidden on return whenever the ads-off flag is
        // set.
        if (prefs.areAdsOff) hideBanner()
    }

}
