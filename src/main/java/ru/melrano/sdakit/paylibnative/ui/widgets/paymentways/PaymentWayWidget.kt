package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways

/** A payment way's widget on the invoice screen: pays by its way when it is the selected one. */
internal interface PaymentWayWidget {
    /**
     * Lets the caller start the chosen way's payment without knowing what kind of way it is.
     */
    fun proceedWithSelected()
}

/** A payment way whose widget starts the payment itself. */
internal interface PaymentWay : PaymentWayWidget {
    fun performPayment()

    override fun proceedWithSelected() = performPayment()
}

/** A payment way handled on a screen of its own. */
internal interface PaymentWayHandler : PaymentWayWidget {
    fun performPayment()

    override fun proceedWithSelected() = performPayment()
}

/** A payment way paid in another app, which reports its progress as events. */
internal interface PaymentWayProvider : PaymentWayWidget {
    val events: kotlinx.coroutines.flow.SharedFlow<*>

    fun payWithSberPay()

    /**
     * For a provider, proceeding always means paying with SberPay.
     */
    override fun proceedWithSelected() = payWithSberPay()
}

/** A widget view that shows whether its way is the selected one. */
internal interface PaymentWaySelectable {
    fun setSelection(selected: Boolean)
}
