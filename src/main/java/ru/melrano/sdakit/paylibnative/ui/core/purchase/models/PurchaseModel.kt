/*
 * Declares a model that exposes PurchasePayload values through the AsyncStateSource contract.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.models

import ru.melrano.sdakit.paylibnative.ui.core.common.AsyncStateSource
import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchasePayload

internal interface PurchaseModel : AsyncStateSource<PurchasePayload>
