/*
 * Hosts the payment screens in a bottom sheet and gives each fragment instance its own dependency
 * graph. On create it installs the screen factory and registers itself with the holder the router
 * reads. On a fresh view it asks the payment interactor for the first screen and navigates there.
 * Cancelling sends CLOSED_BY_USER, and any dismissal finishes the host activity.
 */
package ru.melrano.sdakit.paylibnative.ui.rootcontainer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.pedometer.nogps.R
import ru.melrano.sdakit.paylibdesign.dialogs.PaylibBottomDialogFragment
import ru.melrano.sdakit.paylibnative.api.entity.PaylibFinishCode
import ru.melrano.sdakit.paylibnative.ui.common.view.PayButtonState
import ru.melrano.sdakit.paylibnative.ui.di.PaylibNativeComponent
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.RootContainerComponentImpl
import ru.melrano.sdakit.paylibnative.ui.rootcontainer.internaldi.ScreenFragmentFactory
import ru.melrano.sdakit.paylibnative.ui.routing.InternalPaylibRouter
import ru.melrano.sdakit.paylibnative.ui.routing.NavigationCommand

/**
 * The payment sheet: a bottom sheet whose screens the router swaps; the user closing it ends the
 * payment as closed by the user.
 */
internal class RootContainerFragment : PaylibBottomDialogFragment() {

    /**
     * This is read at construction, so every instance throws IllegalStateException while no
     * component is current, including one the fragment manager builds when restoring.
     */
    private val native = checkNotNull(PaylibNativeComponent.current) { "The payment sheet's tools aren't built" }
    private val tools = native.toolsHolder
    private val component = RootContainerComponentImpl(
        tools, tools.paylibPaymentToolsProvider.get(), tools.paylibDomainToolsProvider.get(),
        tools.paylibLoggingToolsProvider.get(), tools.paylibPlatformToolsProvider.get()
    )

    private val container = object : RootContainer {
        override val fragmentManager: FragmentManager get() = childFragmentManager

        override fun close() {
            // Clearing the holder first means the router's later calls find no fragment manager
            // and do nothing.
            component.rootContainerProvider.get().container.set(null)
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate, which restores the child screens, so that they are
        // rebuilt through the component's factories rather than their plain constructors.
        childFragmentManager.fragmentFactory = ScreenFragmentFactory(component)
        super.onCreate(savedInstanceState)
        component.rootContainerProvider.get().container.set(container)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.paylib_native_root, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On restore the child fragment manager already brings back the screen that was shown, so
        // only a fresh sheet picks one.
        if (savedInstanceState == null) {
            // start also initializes the invoice that a returning flow names. The screen goes to
            // the router as its ordinal plus one: DEEPLINK_RESULT, ordinal 7, goes as 8, and NONE
            // makes the router close the sheet.
            val screen = native.paymentInteractorProvider.get().start()
            (component.routerDelegate.get() as InternalPaylibRouter).navigate(NavigationCommand(screen.ordinal + 1, PayButtonState.Hidden))
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The receiver passes on only its first code, so when a result screen has already reported
        // one, this does nothing.
        tools.finishCodeReceiver.receiveFinishCode(PaylibFinishCode.CLOSED_BY_USER)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Finishes LauncherActivity so that no see-through activity stays over the host app.
        // activity is null when the fragment is detached.
        activity?.finish()
    }
}
