package ru.melrano.sdakit.paylibnative.ui.core.purchase.models

import ru.melrano.sdakit.paylibnative.ui.core.common.AsyncRequest
import ru.melrano.sdakit.paylibnative.ui.core.common.GmarktRequestWrapper
import ru.melrano.sdakit.paylibnative.ui.core.purchase.actions.PurchaseStateAction
import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchaseStatePayload

/**
 * Same AsyncRequest pattern as PurchaseModelImpl, but driven by PurchaseStateAction.
 */
internal class PurchaseStateModelImpl(
    action: PurchaseStateAction,
    gmarktRequestWrapper: GmarktRequestWrapper
) : PurchaseStateModel, AsyncRequest<PurchaseStatePayload, PurchaseStateAction>(action,gmarktRequestWrapper)
