/*
 * Shows only a loading view. LoadingViewModel.fetchInvoice does the work, and nothing from the
 * view model is observed here.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.loading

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
import ru.melrano.sdakit.paylibnative.ui.databinding.LoadingBinding

/** The loading screen: creates the flow's purchase and loads its invoice. */
internal class LoadingFragment(
    private val internalDi: InternalDiContainer,
    private val common: CommonDependencies
) : Fragment() {

    /**
     * Inflates the plain loading layout without setting any text.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        LoadingBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fetch starts only when savedInstanceState is null, that is, on first creation. A
        // view recreated from saved state does not fetch the invoice again.
        if (savedInstanceState == null) screenViewModel<LoadingViewModel>(internalDi).fetchInvoice()
    }
}
