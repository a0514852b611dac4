/*
 * Lets purchase code ask the shop screen to refresh after changes.
 */
package com.bridania.pedometer.activities

interface ShopFlavorCallback {
    fun updateAfterPurchase()
    fun updateState()
}
