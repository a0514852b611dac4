package ru.melrano.sdakit.paylibnative.ui.routing

import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.viewobjects.MobileConfirmationStartParams
import ru.melrano.sdakit.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess.PaymentSuccessScreen
import ru.melrano.sdakit.paylibnative.ui.screens.webpayment.viewobjects.WebScreenStartParams
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelection

/**
 * Navigation between the sheet's screens.
 */
internal interface InternalPaylibRouter {

    /** The invoice details, with the pay button in [actionButtonState] (default when null). */
    fun navigate(actionButtonState: PayButtonState?)

    /**
     * Opens the screen whose 1-based id the command holds. NONE closes the sheet.
     */
    fun navigate(command: NavigationCommand)

    fun navigate(screen: PaymentErrorScreen)

    fun navigate(screen: PaymentSuccessScreen)

    /**
     * Opens the web screen with the given start parameters.
     */
    fun navigate(params: WebScreenStartParams)

    fun navigate(params: MobileConfirmationStartParams)

    /** The payment by the way selected: the banks list for SBP, the phone for mobile, else the payment. */
    fun performPayment(way: PaymentWaySelection.PaymentWayType? = null)

    fun navigateToSaveCard()

    fun routeToSaveCard()

    /**
     * Opens the web screen with the flag that routeToAddCard sets, which differs from the one used
     * by a NONE-free web command.
     */
    fun routeToAddCard()

    /** The mobile payment's confirmation ended: on to the payment's result. */
    fun finishFlow(success: Boolean)

    /** The previous screen, or the sheet closes when there is none. */
    fun back()

    /** Closes the sheet. */
    fun close()

    /** Closes the sheet while the payment goes on in another app; the result comes by deeplink. */
    fun finish()
}
