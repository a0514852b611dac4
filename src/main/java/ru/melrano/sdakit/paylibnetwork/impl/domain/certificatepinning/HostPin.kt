package ru.melrano.sdakit.paylibnetwork.impl.domain.certificatepinning

/**
 * Хост с пином
 * @param hostPattern паттерн хоста к которому применим пин
 * @param pinHash хэш пина
 */
public class HostPin(
    override val hostPattern: String,
    pinHash: String
) : CertificatePin {
    override val pin: String = "sha256/" + pinHash
}
