package ru.melrano.sdakit.paylibnative.ui.core.purchase.actions

import ru.melrano.sdakit.paylibnative.ui.core.common.RequestAction
import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchaseStatePayload

/** Asks the backend for the state of the flow's purchase. */
internal interface PurchaseStateAction : RequestAction<PurchaseStatePayload>
