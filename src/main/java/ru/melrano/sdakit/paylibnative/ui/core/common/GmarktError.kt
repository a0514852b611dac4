/*
 * Error with a numeric code and optional details that builds its exception message from whichever
 * details are present.
 */
package ru.melrano.sdakit.paylibnative.ui.core.common

internal data class GmarktError(
    val code: Int,
    val errorMessage: String?,
    val errorDescription: String?,
    val traceId: String?,
    val debugMessage: String?
) : GmarktException(
    sequenceOf(
        "code($code)",
        errorMessage?.let { "errorMessage($it)" },
        errorDescription?.let { "errorDescription($it)" },
        traceId?.let { "traceId($it)" },
        debugMessage?.let { "debugMessage($it)" }
    ).filterNotNull().joinToString(" ") + "GmarktError: "
)
