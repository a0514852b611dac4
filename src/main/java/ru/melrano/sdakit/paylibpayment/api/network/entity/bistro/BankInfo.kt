/*
 * Bank entry holding its name, logo Uri, schema and package name.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.bistro

import android.net.Uri

public data class BankInfo(

    val bankName: String,

    val bankLogoUrl: Uri,

    val bankSchema: String,

    val bankPackageName: String

)
