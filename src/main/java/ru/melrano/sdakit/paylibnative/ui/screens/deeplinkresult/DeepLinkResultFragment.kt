/*
 * Shows a loading view while the payment made in a bank app is checked after the user returns.
 * DeepLinkResultViewModel.start begins the check on first creation only. Any user message in the
 * view model's state replaces the text of the loading view's message line.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.deeplinkresult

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
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.databinding.LoadingBinding

/** The result of a payment made in a bank app: checks the payment's status after the return. */
internal class DeepLinkResultFragment(
    private val internalDi: InternalDiContainer,
    private val common: CommonDependencies,
    loggerFactory: PaylibLoggerFactory
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        LoadingBinding.inflate(inflater, container, false).also {
            // The checking-payment text is set at inflation, before any state arrives.
            it.messageView.text = getString(com.pedometer.nogps.R.string.paylib_native_checking_payment)
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = screenViewModel<DeepLinkResultViewModel>(internalDi)
        // A non-null savedInstanceState means the fragment is being recreated, so start is not
        // called a second time.
        if (savedInstanceState == null) viewModel.start()
        val message = view.findViewById<android.widget.TextView>(com.pedometer.nogps.R.id.loading_user_message)
        // A null userMessage leaves whatever text the view already shows.
        observe(viewModel.getStateFlow()) { state -> state.userMessage?.let { message.text = it } }
    }
}
