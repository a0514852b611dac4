/*
 * Holds a fixed, ordered list of host pins that is built when the class is constructed. Each entry
 * pairs a host pattern with a hash, and HostPin turns that hash into its pin string by adding the
 * "sha256/" prefix. Twelve entries use the first pattern and two use the second.
 */
package ru.melrano.sdakit.paylibnetwork.impl.domain.certificatepinning

/**
 * Список пинов с сертификатами
 */
public class PinnedCertificates {
    /**
     * The list is read-only and built anew for every PinnedCertificates instance. One hash is
     * listed under both patterns, so it appears as two separate entries.
     */
    public val pins = listOf(
        HostPin("**.primary.example", "4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng="),
        HostPin("**.primary.example", "RkhWTcfJAQN/YxOR12VkPo+PhmIoSfWd/JVkg44einY="),
        HostPin("**.primary.example", "86fLIetopQLDNxFZ0uMI66Xpl1pFgLlHHn9v6kT0i4I="),
        HostPin("**.primary.example", "IQBnNBEiFuhj+8x6X8XLgh01V9Ic5/V3IRQLNFFc7v4="),
        HostPin("**.primary.example", "hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU="),
        HostPin("**.primary.example", "Vu4+B6PSzUSmrPZia7tPO6DJsPKYY1Uuw4xs4pcf9bk="),
        HostPin("**.primary.example", "LrLVqGD+UOnCQjaFUpgBUORdtTIaWwBeJtZ2JTpAm/U="),
        HostPin("**.primary.example", "S0mHTmqv2QhJEfy5vyPVERSnyMEliJzdC8RXduOjhAs="),
        HostPin("**.primary.example", "v5hq7yRUY+L0KLZE4Yuah8/lWCR5ETQj2c04Erdd5LA="),
        HostPin("**.primary.example", "MbrhGKaFAjJt41vKPtRFW0Ppc3D7OsvmWz1UeYPO+4Q="),
        HostPin("**.primary.example", "StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc="),
        HostPin("**.primary.example", "BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco="),

        HostPin("**.secondary.example", "BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco="),
        HostPin("**.secondary.example", "7jmQNb8cKhITEInR2yl38ph7p79ZrkHA01Wc6Gx9PcE=")
    )
}
