package ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.melrano.sdakit.paylibnative.ui.screens.banks.BanksFragment
import ru.melrano.sdakit.paylibnative.ui.screens.cards.CardsFragment
import ru.melrano.sdakit.paylibnative.ui.screens.cardsaving.CardSavingFragment
import ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult.DeepLinkResultFragment
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.InvoiceFragment
import ru.melrano.sdakit.paylibnative.ui.screens.loading.LoadingFragment
import ru.melrano.sdakit.paylibnative.ui.screens.manualupdate.ManualUpdateFragment
import ru.melrano.sdakit.paylibnative.ui.screens.mobileb.MobileBFragment
import ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.MobileConfirmFragment
import ru.melrano.sdakit.paylibnative.ui.screens.payment.PaymentFragment
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorFragment
import ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess.PaymentSuccessFragment
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.WebPaymentFragment

/** Builds the sheet's screens with the factories of its component. */
internal class ScreenFragmentFactory(private val component: RootContainerComponentImpl) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (loadFragmentClass(classLoader, className)) {
        LoadingFragment::class.java -> component.loadingViewModelFactory.get()
        InvoiceFragment::class.java -> component.invoiceViewModelFactory.get()
        ManualUpdateFragment::class.java -> component.manualUpdateViewModelFactory.get()
        PaymentFragment::class.java -> component.paymentViewModelFactory.get()
        BanksFragment::class.java -> component.banksViewModelFactory.get()
        CardsFragment::class.java -> component.cardsViewModelFactory.get()
        CardSavingFragment::class.java -> component.cardSavingViewModelFactory.get()
        DeepLinkResultFragment::class.java -> component.deeplinkResultViewModelFactory.get()
        MobileBFragment::class.java -> component.mobileBViewModelFactory.get()
        MobileConfirmFragment::class.java -> component.mobileConfirmViewModelFactory.get()
        PaymentErrorFragment::class.java -> component.paymentErrorViewModelFactory.get()
        PaymentSuccessFragment::class.java -> component.paymentSuccessViewModelFactory.get()
        WebPaymentFragment::class.java -> component.webPaymentViewModelFactory.get()
        else -> null
    } as? Fragment ?: super.instantiate(classLoader, className)
}
