/*
 * A PaylibConfig whose values are all constants fixed at construction.
 */
package ru.melrano.sdakit.paylibnative.ui.config

import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags
import ru.melrano.sdakit.paylibnative.ui.core.longpolling.LongPollingParams
import ru.melrano.sdakit.paylibpayment.api.config.InternalConfigProvider

/**
 * The sheet's configuration: every payment way on, the payment status long-polled (the backend
 * waits up to [LongPollingParams.firstDelay] / [LongPollingParams.nextDelay] seconds per check).
 */
internal class NativeFeatureConfig(
    private val featureFlags: PaylibNativeFeatureFlags?,
    private val internalConfigProvider: InternalConfigProvider?
) : PaylibConfig {
    override val isPaylibMobileEnabled = true
    override val isPaylibPaymentSheetEnabled = true
    /**
     * The first status check and every later one both ask the backend to hold its answer for 2
     * seconds, and a check is repeated 2 times.
     */
    override val longPollingConfig = LongPollingParams(firstDelay = 2, nextDelay = 2, retriesCount = 2)
    /**
     * Of the card flows, only the plain card flow is on; the save-card flow and the
     * add-card-with-profile flow stay off.
     */
    override val isPaylibUseSaveCardFlowEnabled = false
    override val isPaylibCardFlowEnabled = true
    override val isPaylibAddCardFlowWithProfileEnabled = false
    override val isPaylibSbpEnabled = true
    override val isPaylibSbpAllBanksEnabled = true
    override val isPaylibTinkoffPayEnabled = true
    override val isSberPayEnabled = true
    /**
     * SberPay is enabled, but its executed status is reported as unavailable.
     */
    override val isSberPayInExecutedStatusAvailable = false
    /**
     * Long polling is switched on, so the polling parameters above take effect.
     */
    override val isLongPollingEnabled = true
    override val paylibMode = 0
    override val startExpanded = true
    override val useSheetHandle = true
}
