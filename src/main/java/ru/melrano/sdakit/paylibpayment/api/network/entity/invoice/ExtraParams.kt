/*
 * Carries SMS-code limits and timings and parcels them by hand: writeToParcel writes the eight
 * fields in declaration order, and CREATOR reads them back in that same order, so both must change
 * together.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class to describe extra params
 */
public data class ExtraParams(
    val smsSendMaxAttemptsNumber: Int,
    val smsCodeEnterAttemptsNumber: Int,
    val smsRequestInterval: Int,
    val smsCodeLength: Int,
    val smsSentTime: Long,
    val smsCodeExpiredTime: Int,
    val codeEnterAttemptsNumber: Int,
    val sentSmsNumber: Int
) : Parcelable {

    /**
     * A Parcel stores no field names, only positions, so any added or reordered write must be
     * mirrored in createFromParcel, or every later field reads shifted data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(smsSendMaxAttemptsNumber)
        out.writeInt(smsCodeEnterAttemptsNumber)
        out.writeInt(smsRequestInterval)
        out.writeInt(smsCodeLength)
        // smsSentTime is the only Long; pairing writeLong here with readInt in CREATOR would
        // misalign every field after it.
        out.writeLong(smsSentTime)
        out.writeInt(smsCodeExpiredTime)
        out.writeInt(codeEnterAttemptsNumber)
        out.writeInt(sentSmsNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ExtraParams> = object : Parcelable.Creator<ExtraParams> {
            override fun createFromParcel(parcel: Parcel): ExtraParams {
                return ExtraParams(
                    smsSendMaxAttemptsNumber = parcel.readInt(),
                    smsCodeEnterAttemptsNumber = parcel.readInt(),
                    smsRequestInterval = parcel.readInt(),
                    smsCodeLength = parcel.readInt(),
                    smsSentTime = parcel.readLong(),
                    smsCodeExpiredTime = parcel.readInt(),
                    codeEnterAttemptsNumber = parcel.readInt(),
                    sentSmsNumber = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ExtraParams?> = arrayOfNulls(size)
        }
    }
}
