/*
 * Shows the invoice's saved cards in the payment-list layout that the banks screen also uses. It
 * uses a CardAdapter whose row picks are forwarded to CardsViewModel.selectCard. Each state from
 * the view model replaces the adapter's whole list, and the status view is shown when there are no
 * cards.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.cards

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
import com.bumptech.glide.Glide
import ru.melrano.sdakit.paylibnative.ui.databinding.PaymentListBinding

/** The cards screen: the invoice's saved cards; picking one makes it the card to pay with. */
internal class CardsFragment(
    private val internalDi: InternalDiContainer,
    private val common: CommonDependencies
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        PaymentListBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = PaymentListBinding.bind(view)
        val viewModel = screenViewModel<CardsViewModel>(internalDi)
        // Glide.with(this) ties the card image loading to this fragment's lifecycle.
        val adapter = CardAdapter(Glide.with(this), viewModel::selectCard)
        binding.textView.setText(R.string.paylib_native_cards_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The anonymous CardListener overrides nothing, so every member it declares keeps its
        // default.
        adapter.listener = object : CardAdapter.CardListener {}
        binding.recyclerView.adapter = adapter
        observe(viewModel.getStateFlow()) { state ->
            binding.stateView.rootView.isVisible = state.cards.isEmpty()
            // The list is cleared before it is refilled; otherwise each new state would append to
            // the previous cards. notifyDataSetChanged then redraws every row, for example when
            // the selection moves from the first card to the second.
            adapter.cards.clear()
            adapter.cards.addAll(state.cards)
            adapter.notifyDataSetChanged()
        }
    }
}
