/*
 * Carries out navigation for the sheet by replacing the single container view in the sheet's child
 * fragment manager, which it reaches through RootContainerHolder on each call. Screens named by
 * class are built by that manager's fragment factory, while the web screen comes from its provider
 * as an instance. Start parameters travel in the fragment's arguments under START_PARAMS. When no
 * container is registered, every move is skipped. Closing goes through the container and then the
 * optional host router.
 */
package ru.melrano.sdakit.paylibnative.ui.routing

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.pedometer.nogps.R
import javax.inject.Provider
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibHostRouter
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.launcher.domain.PaylibStateManager
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainerHolder
import ru.melrano.sdakit.paylibnative.ui.screens.banks.BanksFragment
import ru.melrano.sdakit.paylibnative.ui.screens.cards.CardsFragment
import ru.melrano.sdakit.paylibnative.ui.screens.cardsaving.CardSavingFragment
import ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult.DeepLinkResultFragment
import ru.melrano.sdakit.paylibnative.ui.screens.invoice.InvoiceFragment
import ru.melrano.sdakit.paylibnative.ui.screens.loading.LoadingFragment
import ru.melrano.sdakit.paylibnative.ui.screens.manualupdate.ManualUpdateFragment
import ru.melrano.sdakit.paylibnative.ui.screens.mobileb.MobileBFragment
import ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.MobileConfirmFragment
import ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.viewobjects.MobileConfirmationStartParams
import ru.melrano.sdakit.paylibnative.ui.screens.payment.PaymentFragment
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorFragment
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess.PaymentSuccessFragment
import ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess.PaymentSuccessScreen
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.WebPaymentFragment
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.viewobjects.WebScreenStartParams
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection.PaymentWayType

/**
 * Swaps the screens inside the sheet's container (the fragments come from the container's fragment
 * factory, the web one from [webPaymentFragment]); closing goes to the container.
 */
internal class InternalRouter(
    private val rootContainerHolder: RootContainerHolder,
    private val hostRouter: PaylibHostRouter?,
    private val paylibStateManager: PaylibStateManager,
    private val webPaymentFragment: Provider<WebPaymentFragment>,
    loggerFactory: PaylibLoggerFactory
) : InternalPaylibRouter {

    private val logger = loggerFactory.get("InternalRouter")

    override fun navigate(actionButtonState: PayButtonState?) =
        show(InvoiceFragment::class.java, actionButtonState)

    /**
     * The when is an expression over Screen, so a new enum value won't compile until it gets a
     * branch here. Only INVOICE_DETAILS and PAYMENT pass the command's button state on. WEB opens
     * with false, and NONE closes the sheet.
     */
    override fun navigate(command: NavigationCommand) = when (command.screen) {
        Screen.LOADING -> show(LoadingFragment::class.java, null)
        // Delegates to the button-state overload, which shows InvoiceFragment with that state as
        // its start params.
        Screen.INVOICE_DETAILS -> navigate(command.actionButtonState)
        Screen.MANUAL_UPDATE -> show(ManualUpdateFragment::class.java, null)
        Screen.PAYMENT -> show(PaymentFragment::class.java, command.actionButtonState)
        Screen.BANKS -> show(BanksFragment::class.java, null)
        Screen.CARDS -> show(CardsFragment::class.java, null)
        Screen.WEB -> navigate(WebScreenStartParams(false))
        Screen.DEEPLINK_RESULT -> show(DeepLinkResultFragment::class.java, null)
        Screen.NONE -> close()
    }

    override fun navigate(screen: PaymentErrorScreen) = show(PaymentErrorFragment::class.java, screen)

    override fun navigate(screen: PaymentSuccessScreen) = show(PaymentSuccessFragment::class.java, screen)

    override fun navigate(params: WebScreenStartParams) = show(webPaymentFragment.get(), params)

    override fun navigate(params: MobileConfirmationStartParams) = show(MobileConfirmFragment::class.java, params)

    /**
     * No way, which is the default, or any type other than BISTRO and MOBILE opens the general
     * payment screen with no start params.
     */
    override fun performPayment(way: PaymentWayType?) = when (way) {
        PaymentWayType.BISTRO -> show(BanksFragment::class.java, null)
        PaymentWayType.MOBILE -> show(MobileBFragment::class.java, null)
        else -> show(PaymentFragment::class.java, null)
    }

    override fun navigateToSaveCard() = show(CardSavingFragment::class.java, null)

    override fun routeToSaveCard() = navigateToSaveCard()

    /**
     * Opens the same web screen as Screen.WEB, but with true instead of false.
     */
    override fun routeToAddCard() = navigate(WebScreenStartParams(true))

    override fun finishFlow(success: Boolean) {
        // On failure this steps back, which closes the sheet when the back stack is empty.
        if (success) show(DeepLinkResultFragment::class.java, null) else back()
    }

    override fun back() {
        // With no container registered, this returns without doing anything.
        val fragmentManager = rootContainerHolder.container.get()?.fragmentManager ?: return
        // popBackStack runs asynchronously. With no entries, the whole sheet closes and the host
        // router is told.
        if (fragmentManager.backStackEntryCount > 0) fragmentManager.popBackStack() else close()
    }

    override fun close() {
        logger.d { "close state(${paylibStateManager.getState()})" }
        // The container clears the holder before dismissing, so by the time the host router is
        // notified, navigation has already been cut off.
        rootContainerHolder.container.get()?.close()
        hostRouter?.onPaylibClosed()
    }

    override fun finish() {
        logger.d { "finish: the payment goes on in another app" }
        // Unlike close, this doesn't call hostRouter.onPaylibClosed.
        rootContainerHolder.container.get()?.close()
    }

    private fun show(fragmentClass: Class<out Fragment>, params: Parcelable?) {
        // As in back, this returns silently when no container is registered.
        val fragmentManager = rootContainerHolder.container.get()?.fragmentManager ?: return
        logger.d { "show(${fragmentClass.simpleName})" }
        // replace removes whichever screen filled the container, and the arguments are null when
        // there are no params. The manager builds the class through ScreenFragmentFactory, which
        // RootContainerFragment.onCreate installs. commitAllowingStateLoss lets the change run
        // after the sheet's state has been saved, for example while the host is in the background,
        // at the cost that the change can be lost on restore.
        fragmentManager.beginTransaction()
            .replace(R.id.paylib_native_container, fragmentClass, params?.let { startArguments(it) })
            .commitAllowingStateLoss()
    }

    private fun show(fragment: Fragment, params: Parcelable) {
        val fragmentManager = rootContainerHolder.container.get()?.fragmentManager ?: return
        // The arguments are set before the transaction so that the web screen can read its start
        // params from its first lifecycle call.
        fragment.arguments = startArguments(params)
        fragmentManager.beginTransaction()
            .replace(R.id.paylib_native_container, fragment)
            .commitAllowingStateLoss()
    }

    companion object {
        /** The key of a screen's start parameters in its arguments. */
        const val START_PARAMS = "paylib_start_params"

        /**
         * Puts the params under START_PARAMS, the key that Fragment.startParams reads back.
         */
        fun startArguments(params: Parcelable) = Bundle().apply { putParcelable(START_PARAMS, params) }
    }
}
