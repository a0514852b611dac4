package ru.melrano.sdakit.paylibpayment.domain.info

/**
 * What the network clients tell the backend about the app and the device.
 */
public interface AppInfoProvider {
    /**
     * The bound InfoAggregator reads this from the host Context.
     */
    public fun getPackageName(): String

    /** Device details sent with a payment, keyed as the backend names them. */
    public fun getDeviceInfo(): Map<String, String>
}
