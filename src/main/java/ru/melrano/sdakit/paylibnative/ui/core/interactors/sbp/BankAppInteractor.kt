/*
 * Declares how a bank app is opened for SBP payment and which bank scheme was last used.
 */
package ru.melrano.sdakit.paylibnative.ui.core.interactors.sbp

import kotlinx.coroutines.flow.Flow

internal interface BankAppInteractor {

    fun openBankApp(bankSchema: String): Flow<PaymentOpenResult>

    fun getBankSchema(): String?
}
