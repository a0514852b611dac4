/*
 * Shows the SMS code form. The pin layout is inflated, bound in onViewCreated and wired to a view
 * model taken from the DI container. The start params reach the view model once, the confirm
 * button sends the typed code, and each state sets the subtitle and the button's enabled flag.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm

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
import ru.melrano.sdakit.paylibnative.ui.databinding.PinBinding
import ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.viewobjects.MobileConfirmationStartParams

/** The SMS code screen: the code sent to the phone confirms the mobile payment. */
internal class MobileConfirmFragment(
    private val internalDi: InternalDiContainer,
    private val common: CommonDependencies
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        PinBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = PinBinding.bind(view)
        val viewModel = screenViewModel<MobileConfirmViewModel>(internalDi)
        // This runs only on first creation. A restore from saved state skips it, and so do missing
        // start params, so the view model is not started again on restore.
        if (savedInstanceState == null) startParams<MobileConfirmationStartParams>()?.let(viewModel::start)
        binding.titleView.setText(R.string.paylib_native_sms_title)
        binding.confirmButton.setClickListener { viewModel.onCodeEntered(binding.inputField.text.toString()) }
        // Both kinds of description share the subtitle view, so an error text replaces the phone
        // text in place.
        observe(viewModel.getStateFlow()) { state ->
            binding.subtitleView.text = when (val description = state.description) {
                is MobileConfirmationViewState.Description.PhoneDescription -> description.text
                is MobileConfirmationViewState.Description.ErrorText -> description.text
            }
            binding.confirmButton.enabled = state.buttonState.enabled
        }
    }
}
