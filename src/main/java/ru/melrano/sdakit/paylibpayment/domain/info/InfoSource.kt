package ru.melrano.sdakit.paylibpayment.domain.info

import ru.melrano.sdakit.paylibpayment.domain.network.model.DeviceInfo

/** Where the device details come from. */
public interface InfoSource {
    /**
     * Returns every device detail, and any field may be null.
     */
    public fun getDeviceInfo(): DeviceInfo
}
