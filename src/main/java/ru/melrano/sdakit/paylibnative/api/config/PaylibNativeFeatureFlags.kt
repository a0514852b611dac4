package ru.melrano.sdakit.paylibnative.api.config

/**
 * Feature switches of the payment sheet handed in by the host.
 */
interface PaylibNativeFeatureFlags
