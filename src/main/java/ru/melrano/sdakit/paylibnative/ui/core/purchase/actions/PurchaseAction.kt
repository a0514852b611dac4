package ru.melrano.sdakit.paylibnative.ui.core.purchase.actions

import ru.melrano.sdakit.paylibnative.ui.core.common.RequestAction
import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchasePayload

/** Creates the purchase of the flow on the backend. */
internal interface PurchaseAction : RequestAction<PurchasePayload>
