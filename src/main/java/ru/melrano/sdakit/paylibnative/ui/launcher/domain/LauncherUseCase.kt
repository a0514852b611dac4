package ru.melrano.sdakit.paylibnative.ui.launcher.domain

import ru.melrano.sdakit.paylibdomain.api.entity.FinishReason
import ru.melrano.sdakit.paylibnative.ui.routing.Screen

/**
 * Starts and ends the flows of the sheet in the state manager, and tells the screen a state opens
 * the sheet on.
 */
internal class LauncherUseCase(private val paylibStateManager: PaylibStateManager) {

    fun start(flowArgs: PaylibState.FlowArgs) {
        // Reset before the new args so that nothing of the previous flow survives into this one.
        paylibStateManager.reset()
        paylibStateManager.updateWithFlowArgs(flowArgs)
    }

    fun finish(reason: FinishReason) = paylibStateManager.updateWithFinishReason(reason)

    /**
     * A Finishing state of any group opens on the deeplink result. Idle and Dismissed open
     * nothing, and every other state shows loading.
     */
    fun startScreen(): Screen = when (paylibStateManager.getState()) {
        is PaylibState.ProductSourceGroup.Finishing,
        is PaylibState.ApplicationSourceGroup.Finishing,
        is PaylibState.InvoiceSourceGroup.Finishing -> Screen.DEEPLINK_RESULT
        PaylibState.IdleState, PaylibState.DismissedState -> Screen.NONE
        else -> Screen.LOADING
    }
}
