/*
 * Shows the phone-number payment form. onCreateView inflates the input layout, and onViewCreated
 * binds it, takes the screen's view model from the DI container and wires the pay button to it.
 * The view model's state flow then drives the subtitle and error texts.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.mobileb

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
import ru.melrano.sdakit.paylibnative.ui.databinding.InputBinding

/** The mobile payment screen: the way's disclaimer and the phone number to pay from. */
internal class MobileBFragment(
    private val internalDi: InternalDiContainer,
    private val common: CommonDependencies
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        InputBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = InputBinding.bind(view)
        val viewModel = screenViewModel<MobileBViewModel>(internalDi)
        binding.titleView.setText(R.string.paylib_native_phone_title)
        // The field's text is read when the button is clicked, not when the view is created, so
        // the payment starts with whatever the user typed last.
        binding.payButton.setClickListener { viewModel.startPayment(binding.inputField.text.toString()) }
        observe(viewModel.getStateFlow()) { state ->
            binding.subtitleView.text = state.disclaimerText
            // Both texts are rewritten from every state, so a null errorText leaves the error view
            // empty.
            binding.errorView.text = state.errorText
        }
    }
}
