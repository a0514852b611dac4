/*
 * Shows the SBP banks list in the payment-list layout that the cards screen also uses. The layout
 * gets a title, a vertical RecyclerView and an adapter whose rows are drawn by BankItemBinder.
 * BanksViewModel supplies the state. A tap on a row goes straight to the view model's
 * onBankSelected, and each state from the view model decides whether the status view is shown or
 * the list is filled.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.banks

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
import androidx.recyclerview.widget.LinearLayoutManager
import ru.melrano.sdakit.paylibdomain.api.entity.AsyncState
import ru.melrano.sdakit.paylibdomain.api.entity.SbpBankInfo
import ru.melrano.sdakit.paylibnative.ui.databinding.HeaderBinding
import ru.melrano.sdakit.paylibnative.ui.databinding.PaymentListBinding
import ru.melrano.sdakit.paylibnative.ui.utils.BindingListAdapter

/** The SBP banks screen: the banks from the backend; picking one pays in its app. */
internal class BanksFragment(
    private val internalDi: InternalDiContainer,
    private val common: CommonDependencies
) : Fragment() {

    /**
     * Only inflates the layout. All wiring happens in onViewCreated, which binds this same root
     * again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        PaymentListBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = PaymentListBinding.bind(view)
        val viewModel = screenViewModel<BanksViewModel>(internalDi)
        // The method reference ties each row's click to this view model instance, so tapping a row
        // starts that bank's payment.
        val adapter = BindingListAdapter<SbpBankInfo, HeaderBinding>(BankItemBinder(viewModel::onBankSelected))
        binding.textView.setText(R.string.paylib_native_banks_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Loading, or any other state that is not Content, shows the status view.
        observe(viewModel.getStateFlow()) { state ->
            binding.stateView.rootView.isVisible = state !is AsyncState.Content
            // Only Content hands a list to the adapter. Other states leave the adapter's last list
            // in place under the status view.
            if (state is AsyncState.Content) adapter.submitList(state.value)
        }
    }
}
