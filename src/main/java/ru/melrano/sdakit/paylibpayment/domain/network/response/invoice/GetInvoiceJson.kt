/*
 * Turns a decoded get-invoice JSON body into the public GetInvoiceResponse. Data flows in one
 * direction: kotlinx.serialization fills GetInvoiceJson, and then toResponse rebuilds each nested
 * JSON object as its API entity, using the RequestMeta that the caller passes in. Enum values are
 * mapped one-to-one. Missing lists become empty lists, and several missing scalars get defaults.
 * The error object is converted beside the invoice data rather than instead of it, so a response
 * can carry both. No state is kept between calls, and each call builds new entity objects from
 * this instance.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.ErrorModel
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.AvailablePaymentMethod
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.AvailablePaymentMethodType
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceAppliedLoyalty
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceBankInfo
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceCard
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceDeviceInfo
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceLoyalty
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceModel
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceOrder
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceOrderBundleItem
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoicePaymentInfo
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoicePaymentInstrumentType
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoicePaymentParams
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceStatus
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.Quantity
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.GetInvoiceResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.ErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse

/**
 * Every property defaults to null, so a body that lacks any key still decodes and the key simply
 * stays null. The "invoice" key holds a container with the order and a subscription flag, not the
 * order itself.
 */
@Serializable
internal data class GetInvoiceJson(
    @SerialName("application_code") val applicationCode: String? = null,
    @SerialName("application_name") val applicationName: String? = null,
    @SerialName("invoice_date") val invoiceDate: String? = null,
    @SerialName("invoice_status") val invoiceStatus: InvoiceStatusJson? = null,
    @SerialName("image") val image: String? = null,
    @SerialName("invoice") val invoiceOrderContainer: InvoiceOrderContainerJson? = null,
    @SerialName("cards") val cards: List<InvoiceCardJson>? = null,
    @SerialName("payment_methods") val paymentMethodsContainer: InvoicePaymentMethodsContainerJson? = null,
    @SerialName("payment_info") val paymentInfo: InvoicePaymentInfoJson? = null,
    @SerialName("error") val error: ErrorJson? = null
) : JsonResponse {

    /**
     * Each piece of the response is built into its own local value, and then all of them are
     * passed together to the GetInvoiceResponse constructor; no step depends on another step's
     * result.
     */
    override fun toResponse(meta: RequestMeta): GetInvoiceResponse {
        // The application_code and application_name values are passed on as they are; both may
        // stay null.
        val responseApplicationCode = this.applicationCode
        val responseApplicationName = this.applicationName
        // The invoice_date value is passed on as the invoice date, and a missing value becomes an
        // empty string because this slot cannot be null.
        val responseInvoiceDate = this.invoiceDate ?: ""
        // The when has no else branch, so it covers every InvoiceStatusJson constant; adding a
        // constant there stops compilation until it is mapped here. An absent status and an
        // explicit UNDEFINED both give UNDEFINED, so callers cannot tell these two cases apart.
        val responseInvoiceStatus = this.invoiceStatus?.let {
            when (it) {
                InvoiceStatusJson.NEW -> InvoiceStatus.NEW
                InvoiceStatusJson.RECEIVED -> InvoiceStatus.RECEIVED
                InvoiceStatusJson.COMPLETED -> InvoiceStatus.COMPLETED
                InvoiceStatusJson.CANCELLED -> InvoiceStatus.CANCELLED
                InvoiceStatusJson.ERROR -> InvoiceStatus.ERROR
                InvoiceStatusJson.WAITING_CONFIRM -> InvoiceStatus.WAITING_CONFIRM
                InvoiceStatusJson.NEW_CARDS_RECEIVED -> InvoiceStatus.NEW_CARDS_RECEIVED
                InvoiceStatusJson.UNDEFINED -> InvoiceStatus.UNDEFINED
            }
        } ?: InvoiceStatus.UNDEFINED
        // The top-level image key becomes the shop image and may stay null.
        val responseShopImage = this.image
        // An order model is produced only when both the container and its order are present;
        // otherwise the result is null. A missing subscription flag becomes false. A missing
        // bundle stays null rather than becoming an empty list, unlike cards and payment methods.
        // A bundle item's quantity is rebuilt from its value and unit only when the item has one.
        val responseOrderModel = this.invoiceOrderContainer?.let { container ->
            container.order?.let {
                InvoiceModel(
                    order = InvoiceOrder(
                        orderId = it.orderId,
                        purpose = it.purpose,
                        description = it.description,
                        amount = it.amount,
                        visualAmount = it.visualAmount,
                        currency = it.currency,
                        expirationDate = it.expirationDate,
                        bundle = it.bundle?.map { item ->
                            InvoiceOrderBundleItem(
                                positionId = item.positionId,
                                name = item.name,
                                quantity = item.quantity?.let { q -> Quantity(q.value, q.unit) },
                                itemAmount = item.itemAmount,
                                itemCode = item.itemCode,
                                itemPrice = item.itemPrice,
                                currency = item.currency,
                                image = item.image
                            )
                        }
                    ),
                    isSubscription = container.isSubscription ?: false
                )
            }
        }
        // A missing cards array becomes an empty list. A missing bank name becomes an empty
        // string. A missing loyaltyAvailability becomes false. In a card's loyalty, a missing
        // changeRate becomes NaN, which is unequal to every number including itself, so an
        // equality test on it is false. Missing counts become 0 and missing texts become "". For
        // example, a loyalty object of {"balance":500} gives serviceCode "", changeRate NaN,
        // balance 500, minAmount 0 and maxAmount 0.
        val responseInvoiceCards = this.cards?.map {
            InvoiceCard(
                id = it.id,
                maskedNumber = it.maskedNumber,
                paymentSystem = it.paymentSystem,
                paymentWay = it.paymentWay,
                image = it.image,
                bankInfo = it.bankInfo?.let { info ->
                    InvoiceBankInfo(
                        name = info.name ?: "",
                        countryCode = info.countryCode,
                        countryName = info.countryName,
                        image = info.image
                    )
                },
                loyaltyAvailability = it.loyaltyAvailability ?: false,
                loyalty = it.loyalty?.let { loyaltyResponse ->
                    InvoiceLoyalty(
                        serviceCode = loyaltyResponse.serviceCode ?: "",
                        serviceName = loyaltyResponse.serviceName ?: "",
                        changeRate = loyaltyResponse.changeRate ?: Double.NaN,
                        balance = loyaltyResponse.balance ?: 0,
                        minAmount = loyaltyResponse.minAmount ?: 0,
                        maxAmount = loyaltyResponse.maxAmount ?: 0,
                        visualAmount = loyaltyResponse.visualAmount ?: "",
                        label = loyaltyResponse.label ?: "",
                        visualLabel = loyaltyResponse.visualLabel ?: ""
                    )
                }
            )
        } ?: emptyList()
        // The result is an empty list when either the container or its methods list is absent. An
        // entry whose type is null is still kept, with a null method.
        val responsePaymentMethods =
            this.paymentMethodsContainer?.methods?.map {
                // The when over the type is exhaustive, so a new InvoicePaymentMethodTypeJson
                // constant must be mapped before this compiles.
                AvailablePaymentMethod(
                    method = it.type?.let { type ->
                        when (type) {
                            InvoicePaymentMethodTypeJson.SBERPAY -> AvailablePaymentMethodType.SBERPAY
                            InvoicePaymentMethodTypeJson.SBP -> AvailablePaymentMethodType.SBP
                            InvoicePaymentMethodTypeJson.CARD -> AvailablePaymentMethodType.CARD
                            InvoicePaymentMethodTypeJson.NEW -> AvailablePaymentMethodType.NEW
                            InvoicePaymentMethodTypeJson.TINKOFFPAY -> AvailablePaymentMethodType.TINKOFFPAY
                            // This is the only method type whose name changes: APP2SBOL maps to
                            // SBERPAY_DEEPLINK.
                            InvoicePaymentMethodTypeJson.APP2SBOL -> AvailablePaymentMethodType.SBERPAY_DEEPLINK
                            InvoicePaymentMethodTypeJson.MOBILE -> AvailablePaymentMethodType.MOBILE
                        }
                    },
                    action = it.action,
                    disclaimer = it.disclaimer
                )
            } ?: emptyList()
        // The result is null when payment_info is absent. Otherwise, for each of the three
        // parameter kinds, the first matching entry in the typed parameter list is used and later
        // entries of the same kind are ignored. InvoicePaymentParams is built even when that list
        // is null, and then all three of its fields are null. For example, the parameters
        // [PaymentUrl("a"), PaymentUrl("b")] give paymentUrl "a", paymentType null and deeplink
        // null.
        val responsePaymentInfo = this.paymentInfo?.let { paymentInfo ->
            val paymentParams = paymentInfo.paymentParams
            InvoicePaymentInfo(
                paymentDate = paymentInfo.paymentDate,
                paymentId = paymentInfo.paymentId,
                maskedPan = paymentInfo.maskedPan,
                expirationDate = paymentInfo.expirationDate,
                cardholderName = paymentInfo.cardholderName,
                cardImage = paymentInfo.cardImage,
                paymentSystem = paymentInfo.paymentSystem,
                paymentSystemImage = paymentInfo.paymentSystemImage,
                paymentOperator = paymentInfo.paymentOperator,
                paymentOperatorImage = paymentInfo.paymentOperatorImage,
                paymentParams = InvoicePaymentParams(
                    paymentType = paymentParams?.filterIsInstance<InvoicePaymentParamJson.PaymentType>()
                        ?.firstOrNull()?.value?.let { type ->
                            when (type) {
                                // The mapping of instrument types is one-to-one by name and
                                // exhaustive, with no else branch.
                                InvoicePaymentInstrumentTypeJson.CARD -> InvoicePaymentInstrumentType.CARD
                                InvoicePaymentInstrumentTypeJson.APP -> InvoicePaymentInstrumentType.APP
                                InvoicePaymentInstrumentTypeJson.WEB -> InvoicePaymentInstrumentType.WEB
                                InvoicePaymentInstrumentTypeJson.PHONE -> InvoicePaymentInstrumentType.PHONE
                                InvoicePaymentInstrumentTypeJson.AGREEMENT -> InvoicePaymentInstrumentType.AGREEMENT
                                InvoicePaymentInstrumentTypeJson.FAST_OPERATION -> InvoicePaymentInstrumentType.FAST_OPERATION
                            }
                        },
                    paymentUrl = paymentParams?.filterIsInstance<InvoicePaymentParamJson.PaymentUrl>()
                        ?.firstOrNull()?.value,
                    deeplink = paymentParams?.filterIsInstance<InvoicePaymentParamJson.Deeplink>()
                        ?.firstOrNull()?.value
                ),
                paymentWay = paymentInfo.paymentWay,
                paymentWayCode = paymentInfo.paymentWayCode,
                paymentWayLogo = paymentInfo.paymentWayLogo,
                bankInfo = paymentInfo.bankInfo?.let { info ->
                    InvoiceBankInfo(
                        name = info.name ?: "",
                        countryCode = info.countryCode,
                        countryName = info.countryName,
                        image = info.image
                    )
                },
                deviceInfo = paymentInfo.deviceInfo?.let {
                    // Device info is copied field by field without defaults, and the whole object
                    // is null when the JSON object is absent.
                    InvoiceDeviceInfo(
                        platformType = it.platformType,
                        platformVersion = it.platformVersion,
                        model = it.model,
                        manufacturer = it.manufacturer,
                        id = it.id,
                        surface = it.surface,
                        surfaceVersion = it.surfaceVersion
                    )
                },
                loyaltyInfo = paymentInfo.loyaltyInfo?.let {
                    // The applied loyalty is copied without defaults, so its missing values stay
                    // null. This differs from the card-level loyalty above, where missing values
                    // become "", 0 or NaN.
                    InvoiceAppliedLoyalty(
                        serviceCode = it.serviceCode,
                        serviceName = it.serviceName,
                        changeRate = it.changeRate,
                        paymentBonus = it.paymentBonus,
                        awardBonus = it.awardBonus,
                        image = it.image
                    )
                }
            )
        }
        // The error is converted whether or not invoice data is present. Its message, description
        // and code are copied as they are.
        val responseError = this.error?.let {
            ErrorModel(
                userMessage = it.userMessage,
                description = it.description,
                code = it.code
            )
        }
        // The arguments are positional, so their order must match the constructor's parameters.
        // The request meta goes third, between the application name and the invoice date.
        return GetInvoiceResponse(
            responseApplicationCode,
            responseApplicationName,
            meta,
            responseInvoiceDate,
            responseInvoiceStatus,
            responseShopImage,
            responseOrderModel,
            responseInvoiceCards,
            responsePaymentMethods,
            responsePaymentInfo,
            responseError
        )
    }
}
