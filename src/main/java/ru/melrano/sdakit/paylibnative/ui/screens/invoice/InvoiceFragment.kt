/*
 * Builds the invoice sheet from the main layout. The pay button and the header's close icon
 * forward to InvoiceViewModel, and two observers render the view model's output. The first maps
 * each InvoiceDetailsViewState onto the summary header, loading block, content layout and pay
 * button. The second redraws the payment ways widget whenever the delegate's widget items change.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.invoice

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
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory
import ru.melrano.sdakit.paylibnative.ui.databinding.MainBinding
import ru.melrano.sdakit.paylibnative.ui.utils.ext.bindInvoiceHeader
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.PaymentWaySelector

/** The invoice details: the product, its price, the payment ways and the pay button. */
internal class InvoiceFragment(
    private val internalDi: InternalDiContainer,
    private val common: CommonDependencies,
    private val paymentWaySelector: PaymentWaySelector,
    loggerFactory: PaylibLoggerFactory
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        MainBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = MainBinding.bind(view)
        val viewModel = screenViewModel<InvoiceViewModel>(internalDi)
        binding.confirmButton.setClickListener(viewModel::onPayClick)
        binding.sheetHeader.rootView.findViewById<View>(R.id.icon_close).setClickListener(viewModel::onCloseClick)
        observe(viewModel.getStateFlow()) { state ->
            bindInvoiceHeader(binding.summaryBlock, Glide.with(this), state.invoice, state.invoice != null)
            binding.loadingBlock.rootView.isVisible = state.loadingViewVisible
            binding.contentLayout.isVisible = state.paymentWaysVisible
            binding.confirmButton.isVisible = state.paymentButtonVisible
            // When the style resolves to no text, the button keeps its previous label.
            state.paymentActionStyle.resolveText(resources)?.let { binding.confirmButton.text = it }
        }
        // The widget gets the delegate itself and the view's lifecycle scope, so work it starts
        // there is cancelled when the view is destroyed, not only when the fragment is.
        observe(viewModel.paymentWays.widgetItems) { items ->
            binding.paymentWaysView.show(items, viewModel.paymentWays, viewLifecycleOwner.lifecycleScope)
        }
    }
}
