package ru.melrano.sdakit.paylibnative.ui.core.purchase.models

import ru.melrano.sdakit.paylibnative.ui.core.common.AsyncRequest
import ru.melrano.sdakit.paylibnative.ui.core.common.GmarktRequestWrapper
import ru.melrano.sdakit.paylibnative.ui.core.purchase.actions.PurchaseActionHandler
import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchaseStatePayload

/**
 * Same AsyncRequest pattern as PurchaseModelImpl, but driven by PurchaseActionHandler.
 */
internal class PurchaseStateModelImpl(
    action: PurchaseActionHandler,
    gmarktRequestWrapper: GmarktRequestWrapper
) : PurchaseStateModel, AsyncRequest<PurchaseStatePayload, PurchaseActionHandler>(action,gmarktRequestWrapper)
