package ru.melrano.sdakit.paylibnative.ui.di

import ru.melrano.sdakit.paylibpayment.api.config.InternalConfigProvider

/** Dependencies a host may add to the sheet's: its config provider. */
internal interface AdditionalPaylibNativeDependencies : PaylibNativePayMethodsDependencies {
    /**
     * Added on top of what PaylibNativePayMethodsDependencies supplies.
     */
    val configProvider: InternalConfigProvider
}
