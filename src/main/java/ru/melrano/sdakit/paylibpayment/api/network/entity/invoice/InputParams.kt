/*
 * Holds hint, code and validator strings and parcels them by hand, writing and reading the three
 * in the same order.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class to describe inputHint params
 */
public data class InputParams(
    val hint: String,
    val code: String,
    val validator: String
) : Parcelable {

    /**
     * Order must match createFromParcel, which reads the strings back by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hint)
        out.writeString(code)
        out.writeString(validator)
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<InputParams> = object : Parcelable.Creator<InputParams> {
            override fun createFromParcel(parcel: Parcel): InputParams {
                // readString() returns a nullable String, so each !! throws NullPointerException
                // if a null was read.
                return InputParams(
                    hint = parcel.readString()!!,
                    code = parcel.readString()!!,
                    validator = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<InputParams?> = arrayOfNulls(size)
        }
    }
}
