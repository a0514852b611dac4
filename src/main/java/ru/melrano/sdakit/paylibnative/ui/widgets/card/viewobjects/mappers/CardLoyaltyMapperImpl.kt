/*
 * Maps an invoice loyalty state and the selected card into the LoyaltyStateVO that the card widget
 * uses. The outer branch follows the invoice's loading stage. Only in the LOADED stage is the card
 * consulted, through the injected LoyaltyMapper and LoyaltyAvailability.of, to choose between
 * available, not available and empty balance. A card whose payment way is SBP gets its own
 * unavailable text in the NONE, NOT_AVAILABLE and no-card cases.
 */
package ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.mappers

import com.pedometer.nogps.R
import ru.melrano.sdakit.paylibnative.ui.widgets.card.domain.LoyaltyAvailability
import ru.melrano.sdakit.paylibnative.ui.widgets.card.domain.LoyaltyMapper
import ru.melrano.sdakit.paylibnative.ui.widgets.card.viewobjects.LoyaltyStateVO
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Card
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice
import ru.melrano.sdakit.paylibpayment.api.domain.entity.SdkData

internal class CardLoyaltyMapperImpl(
    private val checkLoyaltyAvailabilityUseCase: LoyaltyMapper
) : CardLoyaltyMapper {

    override fun toViewObject(
        loyaltyInfoState: Invoice.LoyaltyInfoState,
        card: Card?,
        isLoyaltyChecked: Boolean
    ): LoyaltyStateVO {
        return when (loyaltyInfoState) {
            // This is the loading placeholder: every other field is false or null, so no text,
            // info or checkbox state is carried yet.
            Invoice.LoyaltyInfoState.READY_TO_LOAD ->
                LoyaltyStateVO(
                    isLoading = true, false, null, false, null,
                    null
                )
            Invoice.LoyaltyInfoState.NONE ->
                LoyaltyStateVO(
                    isLoading = false,
                    isUnavailable = (card?.paymentWay == SdkData.PaymentWay.SBP),
                    loyaltyUnavailableTextRes = (if (card?.paymentWay == SdkData.PaymentWay.SBP) R.string.paylib_native_payment_bonuses_spasibo_not_available_sberpay else null),
                    false, null, null
                )
            Invoice.LoyaltyInfoState.LOADED ->
                when (card?.let { LoyaltyAvailability.of(checkLoyaltyAvailabilityUseCase.loyaltyState(it)) }) {
                    LoyaltyAvailability.AVAILABLE -> LoyaltyStateVO(
                        isLoading = false,
                        isUnavailable = false,
                        loyaltyUnavailableTextRes = null,
                        isInfoAvailable = true,
                        loyaltyInfoText = card?.loyalty?.visualLabel ?: "",
                        isLoyaltyChecked = isLoyaltyChecked
                    )
                    LoyaltyAvailability.NOT_AVAILABLE ->
                        LoyaltyStateVO(
                            isLoading = false,
                            isUnavailable = true,
                            loyaltyUnavailableTextRes = (if (card?.paymentWay == SdkData.PaymentWay.SBP) R.string.paylib_native_payment_bonuses_spasibo_not_available_sberpay else R.string.paylib_native_payment_bonuses_spasibo_not_available),
                            false, null, null
                        )
                    LoyaltyAvailability.BALANCE_EMPTY ->
                        LoyaltyStateVO(
                            isLoading = false,
                            isUnavailable = true,
                            loyaltyUnavailableTextRes = R.string.paylib_native_payment_bonuses_spasibo_empty,
                            false, null, null
                        )
                    // Gives the same result as the NONE stage, because with no card there is
                    // nothing to check.
                    null -> LoyaltyStateVO(
                        isLoading = false,
                        isUnavailable = (card?.paymentWay == SdkData.PaymentWay.SBP),
                        loyaltyUnavailableTextRes = (if (card?.paymentWay == SdkData.PaymentWay.SBP) R.string.paylib_native_payment_bonuses_spasibo_not_available_sberpay else null),
                        false, null, null
                    )
                }
        }
    }
}
