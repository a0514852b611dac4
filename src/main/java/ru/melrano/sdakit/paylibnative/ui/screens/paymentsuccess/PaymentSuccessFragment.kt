/*
 * Shows a payment success in the dialog layout, with its action button hidden. The start params
 * give the view model its finish code and give the message its text. The close button and close
 * icon both call finish, and the state sets the title. With autoFinish on, the view model also
 * starts watching the invoice.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.paymentsuccess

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
import ru.melrano.sdakit.paylibnative.ui.common.view.PaylibButton
import ru.melrano.sdakit.paylibnative.ui.databinding.PaymentDialogBinding

/** The success screen: the payment went through; it closes by itself or by its button. */
internal class PaymentSuccessFragment(
    private val internalDi: InternalDiContainer,
    private val common: CommonDependencies
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        PaymentDialogBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = PaymentDialogBinding.bind(view)
        val viewModel = screenViewModel<PaymentSuccessViewModel>(internalDi)
        val screen = startParams<PaymentSuccessScreen>()
        // Missing start params leave the finish code null.
        viewModel.finishCode = screen?.paylibFinishCode
        view.findViewById<View>(R.id.action_button).visibility = View.GONE
        view.findViewById<PaylibButton>(R.id.close_button).setClickListener(viewModel::finish)
        view.findViewById<View>(R.id.icon_close).setClickListener(viewModel::finish)
        view.findViewById<android.widget.TextView>(R.id.message_view).text = screen?.message
        observe(viewModel.getStateFlow()) { state -> binding.titleView.setText(state.message) }
        // Runs only on first creation and only when autoFinish is true. The == true check treats
        // missing params as false.
        if (savedInstanceState == null && screen?.autoFinish == true) viewModel.observeInvoice()
    }
}
