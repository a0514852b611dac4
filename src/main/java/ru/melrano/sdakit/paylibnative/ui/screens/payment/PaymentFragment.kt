/*
 * Shows a waiting screen while a payment is checked. The loading layout's message starts with a
 * fixed checking text, and later texts come from the view model taken from the DI container. The
 * fragment only displays state and sends nothing to the view model.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pedometer.nogps.R
import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer
import ru.melrano.sdakit.paylibnative.ui.screens.observe
import ru.melrano.sdakit.paylibnative.ui.screens.screenViewModel
import ru.melrano.sdakit.paylibnative.ui.screens.startParams
import ru.melrano.sdakit.paylibnative.ui.utils.ext.setClickListener
import ru.melrano.sdakit.paylibnative.ui.databinding.LoadingBinding

/** The payment screen: pays by the selected card and waits for the payment's status. */
internal class PaymentFragment(
    private val internalDi: InternalDiContainer,
    private val common: CommonDependencies
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        LoadingBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val message = LoadingBinding.bind(view).messageView
        message.text = getString(R.string.paylib_native_checking_payment)
        // A null loadingUserMessage leaves the message as it is. The fixed text, or the last
        // message, stays until a state brings a new one.
        observe(screenViewModel<PaymentViewModel>(internalDi).getStateFlow()) { state ->
            state.loadingUserMessage?.let { message.text = it }
        }
    }
}
