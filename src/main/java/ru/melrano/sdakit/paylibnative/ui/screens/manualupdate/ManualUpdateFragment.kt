/*
 * Uses the dialog layout that the card saving screen also uses, showing the checking-payment title
 * with only the close button. That button forwards to ManualUpdateViewModel.onCloseRequested.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.manualupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.melrano.sdakit.paylibnative.ui.common.CommonDependencies
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.InternalDiContainer
import ru.melrano.sdakit.paylibnative.ui.screens.observe
import ru.melrano.sdakit.paylibnative.ui.screens.screenViewModel
import ru.melrano.sdakit.paylibnative.ui.screens.startParams
import com.pedometer.nogps.R
import ru.melrano.sdakit.paylibnative.ui.common.view.PaylibButton
import ru.melrano.sdakit.paylibnative.ui.databinding.PaymentDialogBinding
import ru.melrano.sdakit.paylibnative.ui.utils.ext.setClickListener

/** The payment is still in progress: the invoice, and closing until its result is known. */
internal class ManualUpdateFragment(
    private val internalDi: InternalDiContainer,
    private val common: CommonDependencies
) : Fragment() {

    /**
     * All setup is done here in onCreateView, including getting the view model, since
     * onViewCreated is not overridden.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val binding = PaymentDialogBinding.inflate(inflater, container, false)
        val viewModel = screenViewModel<ManualUpdateViewModel>(internalDi)
        // The action button is hidden, so closing is the only action this screen offers.
        binding.root.findViewById<View>(R.id.action_button).visibility = View.GONE
        binding.root.findViewById<PaylibButton>(R.id.close_button).setClickListener(viewModel::onCloseRequested)
        // Uses the same checking-payment text as the deep link result screen.
        binding.titleView.text = getString(R.string.paylib_native_checking_payment)
        return binding.root
    }
}
