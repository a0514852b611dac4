package ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.melrano.sdakit.paylibnative.ui.screens.banks.BankScreenParams
import ru.melrano.sdakit.paylibnative.ui.screens.cards.CardsInteractor
import ru.melrano.sdakit.paylibnative.ui.screens.cardsaving.CardSavingViewModel
import ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult.DeepLinkResultFragment
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.InvoiceFragment
import ru.melrano.sdakit.paylibnative.ui.screens.loading.LoadingHelper
import ru.melrano.sdakit.paylibnative.ui.screens.manualupdate.ManualUpdateHelper
import ru.melrano.sdakit.paylibnative.ui.screens.mobileb.MobileBHelper
import ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.MobileConfirmHelper
import ru.melrano.sdakit.paylibnative.ui.screens.payment.PaymentHelper
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorDeps
import ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess.PaymentSuccessDeps
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.WebPaymentFragment

/** Builds the sheet's screens with the factories of its component. */
internal class ScreenFragmentFactory(private val component: RootContainerComponentImpl) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (loadFragmentClass(classLoader, className)) {
        LoadingHelper::class.java -> component.loadingFragmentFactory.get()
        InvoiceFragment::class.java -> component.invoiceFragmentFactory.get()
        ManualUpdateHelper::class.java -> component.manualUpdateFragmentFactory.get()
        PaymentHelper::class.java -> component.paymentFragmentFactory.get()
        BankScreenParams::class.java -> component.banksFragmentFactory.get()
        CardsInteractor::class.java -> component.cardsFragmentFactory.get()
        CardSavingViewModel::class.java -> component.cardSavingFragmentFactory.get()
        DeepLinkResultFragment::class.java -> component.deeplinkResultFragmentFactory.get()
        MobileBHelper::class.java -> component.mobileBFragmentFactory.get()
        MobileConfirmHelper::class.java -> component.mobileConfirmFragmentFactory.get()
        PaymentErrorDeps::class.java -> component.paymentErrorFragmentFactory.get()
        PaymentSuccessDeps::class.java -> component.paymentSuccessFragmentFactory.get()
        WebPaymentFragment::class.java -> component.webPaymentFragmentFactory.get()
        else -> null
    } as? Fragment ?: super.instantiate(classLoader, className)
}
