/*
 * Wires the fragment's storeViewModel to its view through two coroutines. One mirrors the loading
 * state onto the progress bar and shop button. The other reacts to start events by opening the
 * shop, handing an unavailability cause to the billing SDK, or showing a toast. Both run in the
 * view lifecycle scope through flowWithLifecycle, so they pause below STARTED and are cancelled
 * when the view is destroyed. The instance must be created after the fragment's view exists,
 * because init reads viewLifecycleOwner, which throws before then.
 */
package com.bridania.pedometer.billing

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.ShopActivity
import com.bridania.pedometer.app.showToast
import com.bridania.pedometer.databinding.FragmentMainBinding
import com.bridania.pedometer.fragments.MainFragment
import kotlinx.coroutines.launch
import org.jetbrains.anko.support.v4.startActivity
import ru.rustore.sdk.billingclient.utils.resolveForBilling
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult

class MainFragmentFlavor(val fragment: MainFragment, private val binding: FragmentMainBinding) {

    init {
        fragment.viewLifecycleOwner.lifecycleScope.apply {
            // observe purchases availability state and events
            launch {
                fragment.storeViewModel.startState
                    .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)
                    .collect { startState ->
                        binding.progressBar.isVisible = startState.isLoading
                        // isGone is the opposite of isVisible, so the shop button is hidden
                        // exactly while the progress bar is visible, and shown otherwise.
                        binding.ibShop.isGone = startState.isLoading
                    }
            }

            launch {
                fragment.storeViewModel.startEvent
                    .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)
                    .collect { event ->
                        when (event) {
                            is StartPurchasesEvent.PurchasesAvailability -> {
                                // Binding availability lets the Unavailable branch read its cause;
                                // any other result falls to the empty else and is ignored.
                                when (val availability = event.availability) {
                                    is FeatureAvailabilityResult.Available -> {
                                        // Purchases are reachable, so ShopActivity opens with
                                        // the extra "as_shop" set to true.
                                        fragment.startActivity<ShopActivity>("as_shop" to true)
                                    }

                                    is FeatureAvailabilityResult.Unavailable -> {
                                        // The cause is first passed with the context to
                                        // resolveForBilling, then its message, if it has one, is
                                        // shown as a short toast; a null message shows no toast.
                                        availability.cause.resolveForBilling(fragment.requireContext())
                                        availability.cause.message?.let { message ->
                                            fragment.requireContext().showToast(
                                                message = message,
                                                long = false
                                            )
                                        }
                                    }

                                    else -> {}
                                }
                            }

                            is StartPurchasesEvent.Error -> {
                                // Uses the generic billing error string when the throwable carries
                                // no message.
                                fragment.requireContext().showToast(
                                    message = event.throwable.message
                                        ?: fragment.getString(R.string.billing_common_error),
                                    long = false
                                )
                            }
                        }
                    }
            }
        }
    }
}
