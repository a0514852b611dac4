package ru.melrano.sdakit.paylibnative.ui.screens.banks

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.melrano.sdakit.paylibdomain.api.entity.SbpBankInfo
import ru.melrano.sdakit.paylibnative.ui.databinding.HeaderBinding
import ru.melrano.sdakit.paylibnative.ui.utils.ext.setClickListener

/** Inflates a bank's row of the SBP list. */
internal object BankItemInflater : (LayoutInflater, ViewGroup, Boolean) -> HeaderBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
        HeaderBinding.inflate(inflater, parent, attach)
}

/** Shows a bank in its row; a click on the row picks the bank. */
internal class BankItemBinder(private val onSelected: (SbpBankInfo) -> Unit) : (SbpBankInfo, HeaderBinding) -> Unit {
    /**
     * Every bind sets a new listener that captures this bank, so a recycled row picks the bank it
     * now shows.
     */
    override fun invoke(bank: SbpBankInfo, binding: HeaderBinding) {
        binding.titleView.text = bank.bankName
        binding.subtitleView.text = bank.bankPackageName
        binding.root.setClickListener { onSelected(bank) }
    }
}
