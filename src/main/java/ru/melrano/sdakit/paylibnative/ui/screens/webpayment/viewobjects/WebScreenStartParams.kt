/*
 * Carries the start options for the web payment screen and makes them Parcelable by hand, writing
 * two booleans as ints and then the nullable payment URL.
 */
package ru.melrano.sdakit.paylibnative.ui.screens.webpayment.viewobjects

import android.os.Parcel
import android.os.Parcelable

import ru.melrano.sdakit.paylibnative.ui.common.startparams.StartParams

data class WebScreenStartParams(
    val isCardShouldBeSaved: Boolean,
    val isBackEnabled: Boolean,
    val paymentUrl: String?
) : StartParams, Parcelable {

    /**
     * Shorthand that turns back navigation off and leaves paymentUrl null.
     */
    constructor(isCardShouldBeSaved: Boolean) : this(isCardShouldBeSaved, false, null)

    /**
     * Reads fields in the exact order writeToParcel writes them; any nonzero int becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isCardShouldBeSaved) 1 else 0)
        out.writeInt(if (isBackEnabled) 1 else 0)
        out.writeString(paymentUrl)
    }

    companion object CREATOR : Parcelable.Creator<WebScreenStartParams> {
        override fun createFromParcel(parcel: Parcel): WebScreenStartParams {
            return WebScreenStartParams(parcel)
        }

        override fun newArray(size: Int): Array<WebScreenStartParams?> {
            return arrayOfNulls(size)
        }
    }

}
