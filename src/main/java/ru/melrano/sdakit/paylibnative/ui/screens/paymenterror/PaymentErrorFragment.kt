/*
 * Shows a payment error in the dialog layout. onViewCreated takes the view model from the DI
 * container, passes it the start params, and wires the action button, close button and close icon
 * to it. Each state sets the title from the error, the message from its trace id, and the action
 * button's text and visibility.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.paymenterror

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
import androidx.core.view.isVisible
import ru.melrano.sdakit.paylibnative.ui.common.view.PaylibButton
import ru.melrano.sdakit.paylibnative.ui.databinding.PaymentDialogBinding

/** The error screen: the error's message, its action button and the close. */
internal class PaymentErrorFragment(
    private val internalDi: InternalDiContainer,
    private val common: CommonDependencies
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        PaymentDialogBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = PaymentDialogBinding.bind(view)
        val viewModel = screenViewModel<PaymentErrorViewModel>(internalDi)
        // This is not limited to first creation. Each view creation that finds start params hands
        // them to show, which tracks another failure event.
        startParams<PaymentErrorScreen>()?.let(viewModel::show)
        val action = view.findViewById<PaylibButton>(R.id.action_button)
        action.setClickListener(viewModel::onActionClick)
        view.findViewById<PaylibButton>(R.id.close_button).setClickListener(viewModel::onCloseClick)
        // The close icon and the close button share one handler, so both end the sheet the same
        // way.
        view.findViewById<View>(R.id.icon_close).setClickListener(viewModel::onCloseClick)
        // Before show runs, the state is null and the block returns at once, leaving the layout as
        // inflated.
        observe(viewModel.getStateFlow()) { screen ->
            screen ?: return@observe
            binding.titleView.text = when (val error = screen.error) {
                is PaymentError.TextPaymentError -> error.text
                is PaymentError.ResIdPaymentError -> getString(error.stringResId)
            }
            view.findViewById<android.widget.TextView>(R.id.message_view).text = screen.error.traceId
            val actionText = screen.navigationCommand.actionButtonState.resolveText(resources)
            // A null text from resolveText hides the button; otherwise the button is shown and
            // takes that text.
            action.isVisible = actionText != null
            actionText?.let { action.text = it }
        }
    }
}
