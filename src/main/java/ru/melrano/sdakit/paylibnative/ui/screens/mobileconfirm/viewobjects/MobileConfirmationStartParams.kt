package ru.melrano.sdakit.paylibnative.ui.screens.mobileconfirm.viewobjects

import android.os.Parcel
import android.os.Parcelable
import ru.melrano.sdakit.paylibnative.ui.common.startparams.StartParams
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.UserAction

/**
 * A parcelable class representing the start parameters for the mobile confirmation flow.
 *
 * This class implements [StartParams] and is parcelable to allow passing between different components
 * or activities.
 *
 * @property phoneNumber The phone number associated with the mobile confirmation flow.
 * @property userAction The user action associated with the mobile confirmation.
 */
internal data class MobileConfirmationStartParams(
    val phoneNumber: String,
    val userAction: UserAction
) : StartParams,
    Parcelable {
    /**
     * Writes the object's data to the passed-in [Parcel].
     *
     * @param dest The destination `Parcel` to write the data into.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The write order here must match the read order in createFromParcel: phone number first,
        // then the user action.
        dest.writeString(phoneNumber)
        // The user action is written as a nested parcelable with its class name, so the reader
        // must supply a class loader that can resolve it.
        dest.writeParcelable(userAction, flags)
    }

    /**
     * Returns a bitmask indicating the set of special object types marshaled by the Parcelable.
     *
     * @return Always returns 0 for this implementation as no special object types are used.
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    /**
     * A companion object that implements the [Parcelable.Creator] interface to generate instances
     * of [MobileConfirmationStartParams] from a [Parcel].
     */
    internal companion object CREATOR : Parcelable.Creator<MobileConfirmationStartParams> {
        /**
         * Creates an instance of [MobileConfirmationStartParams] from the given [Parcel].
         *
         * @param parcel The source `Parcel` to read the data from.
         * @return A new instance of [MobileConfirmationStartParams] containing the data from
         * the `Parcel`.
         */
        override fun createFromParcel(parcel: Parcel): MobileConfirmationStartParams {
            // The phone number is non-null, so the string written here is never null and the
            // assertion only fails on a parcel not produced by writeToParcel.
            val phoneNumber = parcel.readString()!!
            // This class's own class loader is used because the default loader may not find
            // UserAction when the parcel is unmarshalled in another component.
            val userAction = parcel.readParcelable<UserAction>(
                MobileConfirmationStartParams::class.java.classLoader
            )!!
            return MobileConfirmationStartParams(phoneNumber, userAction)
        }

        /**
         * Creates a new array of the specified size.
         *
         * @param size The size of the array to create.
         * @return A new array of [MobileConfirmationStartParams] objects.
         */
        override fun newArray(size: Int): Array<MobileConfirmationStartParams?> = arrayOfNulls(size)
    }
}
