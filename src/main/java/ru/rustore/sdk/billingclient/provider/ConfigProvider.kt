package ru.rustore.sdk.billingclient.provider

import ru.melrano.sdakit.paylibpayment.api.config.InternalConfigProvider
import ru.melrano.sdakit.paylibpayment.domain.config.PayLibInternalConfig

/** The payment SDK's internal settings from the billing client: none beyond the defaults. */
internal class ConfigProvider : InternalConfigProvider, PayLibInternalConfig
