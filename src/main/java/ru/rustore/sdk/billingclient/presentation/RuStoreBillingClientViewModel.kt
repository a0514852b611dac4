/*
 * Runs the purchase-availability check once per view model and publishes its progress for the
 * activity to observe. The application id is read from saved state when the view model is built,
 * and the use case is built around it. The init block then runs the check on the IO dispatcher and
 * posts the result.
 */
package ru.rustore.sdk.billingclient.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.rustore.sdk.billingclient.data.CheckPurchasesAvailabilityUseCase
import ru.rustore.sdk.billingclient.data.PayTokenProvider
import ru.rustore.sdk.billingclient.presentation.state.RuStoreBillingClientState
import ru.rustore.sdk.core.user.UserProfileProvider

internal class RuStoreBillingClientViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(app) {

    /**
     * Construction throws IllegalArgumentException if the launch arguments lack this key.
     */
    private val applicationId: String = requireNotNull(savedStateHandle.get<String>("APPLICATION_ID_KEY"))
    private val checkPurchasesAvailabilityUseCase = CheckPurchasesAvailabilityUseCase(PayTokenProvider(), UserProfileProvider(), app, applicationId)

    private val _viewState = MutableLiveData<RuStoreBillingClientState>(RuStoreBillingClientState.Loading)
    val viewState: LiveData<RuStoreBillingClientState> = _viewState

    init {
        viewModelScope.launch {
            _viewState.value = RuStoreBillingClientState.Loading
            // The check runs off the main thread. The next assignment resumes in viewModelScope on
            // the main thread, as LiveData.value requires.
            val purchaseAvailabilityResult = withContext(Dispatchers.IO) { checkPurchasesAvailabilityUseCase.invoke() }
            _viewState.value = RuStoreBillingClientState.PurchaseAvailability(purchaseAvailabilityResult)
        }
    }
}
