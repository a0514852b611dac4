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
        LoadingHelper::class.java -> component.loadingViewModelFactory.get()
        InvoiceFragment::class.java -> component.invoiceViewModelFactory.get()
        ManualUpdateHelper::class.java -> component.manualUpdateViewModelFactory.get()
        PaymentHelper::class.java -> component.paymentViewModelFactory.get()
        BankScreenParams::class.java -> component.banksViewModelFactory.get()
        CardsInteractor::class.java -> component.cardsViewModelFactory.get()
        CardSavingViewModel::class.java -> component.cardSavingViewModelFactory.get()
        DeepLinkResultFragment::class.java -> component.deeplinkResultViewModelFactory.get()
        MobileBHelper::class.java -> component.mobileBViewModelFactory.get()
        MobileConfirmHelper::class.java -> component.mobileConfirmViewModelFactory.get()
        PaymentErrorDeps::class.java -> component.paymentErrorViewModelFactory.get()
        PaymentSuccessDeps::class.java -> component.paymentSuccessViewModelFactory.get()
        WebPaymentFragment::class.java -> component.webPaymentViewModelFactory.get()
        else -> null
    } as? Fragment ?: super.instantiate(classLoader, className)
}
