/*
 * Decodes a bank dictionary from JSON into a BanksListResponse. Only entries whose name, logo,
 * scheme and package name are all present are kept, and each kept logo string is parsed into an
 * Android Uri.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.bistro

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.bistro.BankInfo
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.bistro.BanksListResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.JsonResponse

/**
 * The list is read from the "dictionary" key and has no default, so a body without that key fails
 * to decode.
 */
@Serializable
internal data class BanksListJson(
    @SerialName("dictionary")
    val banksList: List<BankJson>,
) : JsonResponse {

    override fun toResponse(meta: RequestMeta): Any {
        return BanksListResponse(
            meta,
            banksList.mapNotNull {
                // Reading each field into a local lets the null check below smart-cast it to
                // non-null for BankInfo.
                val name = it.bankName
                val logo = it.bankLogoUrl
                val schema = it.bankSchema
                val packageName = it.bankPackageName
                // Banks with any missing field are skipped
                return@mapNotNull if(name == null || logo == null || schema == null || packageName == null) {
                    null
                } else {
                    // Uri.parse does not validate its input, so a malformed logo string still
                    // produces a Uri instead of dropping the bank.
                    BankInfo(
                        bankLogoUrl = Uri.parse(logo),
                        bankName = name,
                        bankSchema = schema,
                        bankPackageName = packageName,
                    )
                }
            }
        )
    }
}
