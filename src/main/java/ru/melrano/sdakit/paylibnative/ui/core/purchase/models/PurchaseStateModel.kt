/*
 * Declares a model exposing PurchaseStatePayload values through AsyncStateSource, parallel to
 * PurchaseModel.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.models

import ru.melrano.sdakit.paylibnative.ui.core.common.AsyncStateSource
import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchaseStatePayload

internal interface PurchaseStateModel : AsyncStateSource<PurchaseStatePayload>
