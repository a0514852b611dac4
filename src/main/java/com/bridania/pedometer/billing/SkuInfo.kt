package com.bridania.pedometer.billing

/** The store's details of one SKU, kept per SKU by [BillingDataSource]. */
class SkuInfo
