package com.bridania.pedometer.app

import com.pedometer.nogps.R

/**
 * What the shop sells: the themes (each a style the activities are themed with), the body
 * calculator and the removal of ads. Each is bought with coins earned from steps or with money
 * through billing under its SKU; the money price comes from the store.
 */
enum class AppProduct(
    val skuId: String,
    val themeId: Int,
    val nameResId: Int,
    val iconResId: Int,
    val priceInCoins: Int,
    val isTheme: Boolean
) {
    /**
     * The default theme costs no coins. Non-theme products also carry the default style, so check
     * isTheme before using themeId.
     */
    DefaultTheme("default_theme", R.style.PedometerTheme_Default, R.string.defaultThemeName, R.drawable.ic_theme_default, 0, true),
    Theme1("theme_1", R.style.PedometerTheme_Theme1, R.string.theme1Name, R.drawable.ic_theme_1, 300, true),
    Theme2("theme_2", R.style.PedometerTheme_Theme2, R.string.theme2Name, R.drawable.ic_theme_2, 300, true),
    Theme3("theme_3", R.style.PedometerTheme_Theme3, R.string.theme3Name, R.drawable.ic_theme_3, 300, true),
    BodyCalculator("body_calculator", R.style.PedometerTheme_Default, R.string.bodyCalculatorName, R.drawable.ic_body_calculator, 500, false),
    NoAds("no_ads", R.style.PedometerTheme_Default, R.string.noAdsName, R.drawable.ic_no_ads, 1000, false);

    /** The store's price label, once billing has loaded the products. */
    var priceInMoneyString: String = ""
}
