package ru.rustore.sdk.billingclient.model.purchase

/** The app's purchases in the store. */
data class PurchasesResponse(val purchases: List<Purchase>?)

/** A purchase confirmed; [requestId] names the backend's answer. */
data class ConfirmPurchaseResponse(val purchaseId: String, val requestId: String?)
