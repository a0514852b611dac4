/*
 * Lets the sheet's child fragment manager build screen fragments from the sheet's component
 * instead of through their constructors. Both the router's class-based replace and the restoring
 * of saved screens go through instantiate. It matches the loaded class against a fixed list of
 * screens and asks the matching provider for an instance. Classes not on the list fall back to the
 * default factory.
 */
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

    /**
     * loadFragmentClass throws when the class can't be loaded or isn't a Fragment. The match is on
     * the exact class, so a subclass of a listed screen takes the else branch.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (loadFragmentClass(classLoader, className)) {
        // A null from the else branch, or a provider value that isn't a Fragment, fails the as?
        // cast. super.instantiate then builds the class through its no-argument constructor.
        LoadingFragment::class.java -> component.loadingFragmentFactory.get()
        InvoiceFragment::class.java -> component.invoiceFragmentFactory.get()
        ManualUpdateFragment::class.java -> component.manualUpdateFragmentFactory.get()
        PaymentFragment::class.java -> component.paymentFragmentFactory.get()
        BanksFragment::class.java -> component.banksFragmentFactory.get()
        CardsFragment::class.java -> component.cardsFragmentFactory.get()
        CardSavingFragment::class.java -> component.cardSavingFragmentFactory.get()
        DeepLinkResultFragment::class.java -> component.deeplinkResultFragmentFactory.get()
        MobileBFragment::class.java -> component.mobileBFragmentFactory.get()
        MobileConfirmFragment::class.java -> component.mobileConfirmFragmentFactory.get()
        PaymentErrorFragment::class.java -> component.paymentErrorFragmentFactory.get()
        PaymentSuccessFragment::class.java -> component.paymentSuccessFragmentFactory.get()
        // The router adds the web screen as a ready instance, but a restore rebuilds it by class,
        // so it needs an entry here as well.
        WebPaymentFragment::class.java -> component.webPaymentFragmentFactory.get()
        else -> null
    } as? Fragment ?: super.instantiate(classLoader, className)
}
