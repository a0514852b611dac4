/*
 * Carries an application id and an optional developer payload; toString prints both under a
 * prefixed class name.
 */
package ru.melrano.sdakit.paylibnative.ui.core.purchase.entity

internal data class ApplicationPayload(
    val applicationId: String,
    val developerPayload: String?
) {
    override fun toString(): String =
        "GmarktApplicationPayload(applicationId=$applicationId, developerPayload=$developerPayload)"
}
