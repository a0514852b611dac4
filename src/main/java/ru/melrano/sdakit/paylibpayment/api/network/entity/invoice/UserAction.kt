/*
 * Carries a user action (input parameters, an update key and extra parameters) across an Android
 * Parcel; createFromParcel reads the fields back in exactly the order writeToParcel writes them.
 */
package ru.melrano.sdakit.paylibpayment.api.network.entity.invoice

import android.os.Parcel
import android.os.Parcelable

data class UserAction(
    val inputs: List<InputParams>,
    val updateKey: String,
    val extraParams: ExtraParams
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the size first lets createFromParcel build a list of that many InputParams
        // before it reads the update key.
        out.writeInt(inputs.size)
        inputs.forEach { it.writeToParcel(out, flags) }
        out.writeString(updateKey)
        extraParams.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<UserAction> {
        override fun createFromParcel(parcel: Parcel): UserAction = UserAction(
            List(parcel.readInt()) { InputParams.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            ExtraParams.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<UserAction?> = arrayOfNulls(size)
    }
}
