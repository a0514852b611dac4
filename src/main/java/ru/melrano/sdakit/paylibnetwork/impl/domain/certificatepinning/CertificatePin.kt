/*
 * Describes a certificate pin as a host pattern paired with a pin string.
 */
package ru.melrano.sdakit.paylibnetwork.impl.domain.certificatepinning

public interface CertificatePin {
    public val hostPattern: String
    public val pin: String
}
