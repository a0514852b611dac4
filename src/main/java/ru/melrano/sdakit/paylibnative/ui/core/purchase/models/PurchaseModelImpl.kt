/*
 * Implements PurchaseModel entirely by inheriting AsyncRequest, which is given the PurchaseAction
 * and GmarktRequestWrapper. This class adds no behavior of its own.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.models

import ru.melrano.sdakit.paylibnative.ui.core.common.AsyncRequest
import ru.melrano.sdakit.paylibnative.ui.core.common.GmarktRequestWrapper
import ru.melrano.sdakit.paylibnative.ui.core.purchase.actions.PurchaseAction
import ru.melrano.sdakit.paylibnative.ui.core.purchase.entity.PurchasePayload

internal class PurchaseModelImpl(
    action: PurchaseAction,
    gmarktRequestWrapper: GmarktRequestWrapper
) : PurchaseModel, AsyncRequest<PurchasePayload, PurchaseAction>(action,gmarktRequestWrapper)
