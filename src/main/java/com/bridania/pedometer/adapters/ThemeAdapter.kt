/*
 * Lists themes either as a shop of products not yet bought or as the themes the user can apply,
 * chosen once by asShop. formThemesList builds the list at construction from AppProduct values and
 * the bought state in prefs. themes does not refresh on its own after a purchase, but it can be
 * reassigned. Row clicks go to the Callback, which the ShopActivity passed in implements.
 */
package com.bridania.pedometer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.ShopActivity
import com.bridania.pedometer.app.AppProduct
import com.bridania.pedometer.app.prefs

class ThemeAdapter(private val context: ShopActivity, private val asShop: Boolean,
                   callback: ShopActivity) : BaseAdapter() {
    /**
     * Held as the Callback interface, so rows only reach the three click actions.
     */
    private val callback: Callback = callback
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var themes: ArrayList<AppProduct> = formThemesList()

    fun formThemesList(): ArrayList<AppProduct> {
        // The shop filter does not check isTheme, so any unbought product other than DefaultTheme
        // is listed. The other mode keeps only themes that are DefaultTheme or bought.
        return if(asShop) {
            AppProduct.values().filterTo(ArrayList())
            {
                it != AppProduct.DefaultTheme && !prefs.isBought(it.skuId)
            }
        } else {
            AppProduct.values().filterTo(ArrayList())
            {
                it.isTheme && (it == AppProduct.DefaultTheme || prefs.isBought(it.skuId))
            }
        }
    }

    override fun getCount(): Int = themes.size

    override fun getItem(position: Int) = themes[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view = if (convertView == null) {
            val v = inflater.inflate(R.layout.item_theme, parent, false)
            holder = ViewHolder(v)
            v.tag = holder
            v
        } else {
            holder = convertView.tag as ViewHolder
            convertView
        }

        val theme = themes[position]

        val shopButtonsContainer = holder.shopButtonsContainer
        val bSetTheme = holder.bSetTheme

        // Both branches set visibility, so a reused row does not keep the other mode's state.
        if(asShop) {
            // Show payment panel
            shopButtonsContainer.visibility = View.VISIBLE
            bSetTheme.visibility = View.GONE
        } else {
            // Show available themes
            shopButtonsContainer.visibility = View.GONE
            // Reads the applied theme name under the "theme" key, defaulting to DefaultTheme.
            // valueOf throws if the stored name matches no AppProduct. The set button is hidden
            // only on the theme already in use.
            val currentTheme = AppProduct.valueOf(prefs.prefs.getString("theme", "DefaultTheme") ?: "")

            if(currentTheme == theme) {
                bSetTheme.visibility = View.GONE
            } else {
                bSetTheme.visibility = View.VISIBLE
            }
        }

        holder.ivTheme.setImageResource(theme.iconResId)
        holder.tvTheme.setText(theme.nameResId)
        holder.tvPriceInCoins.text = context.getString(R.string.price_in_coins, theme.priceInCoins)
        val priceInMoney = theme.priceInMoneyString
        val bBuyWithMoney = holder.bBuyWithMoney
        bBuyWithMoney.text = priceInMoney

        // Listeners are set on every bind, so a reused row calls back with its current theme.
        // Prices and buy listeners are bound even when the shop panel is hidden.
        holder.bBuyWithCoins.setOnClickListener {
            callback.buyWithCoins(theme)
        }

        bBuyWithMoney.setOnClickListener {
            callback.buyWithMoney(theme)
        }

        bSetTheme.setOnClickListener {
            callback.onSetThemeClick(theme)
        }

        return view
    }

    inner class ViewHolder(view: View) {
        val ivTheme : ImageView = view.findViewById(R.id.ivTheme)
        val tvTheme: TextView = view.findViewById(R.id.tvTheme)
        val tvPriceInCoins : TextView = view.findViewById(R.id.tvPriceInCoins)
        val shopButtonsContainer : LinearLayout = view.findViewById(R.id.shopButtonsContainer)
        val bBuyWithCoins : LinearLayout = view.findViewById(R.id.bBuyWithCoins)
        val bBuyWithMoney : Button = view.findViewById(R.id.bBuyWithMoney)
        val bSetTheme : Button = view.findViewById(R.id.bSetTheme)
    }

    /**
     * Each method receives the AppProduct of the row whose button was clicked.
     */
    interface Callback {
        fun buyWithCoins(theme: AppProduct)
        fun buyWithMoney(theme: AppProduct)
        fun onSetThemeClick(theme: AppProduct)
    }
}
