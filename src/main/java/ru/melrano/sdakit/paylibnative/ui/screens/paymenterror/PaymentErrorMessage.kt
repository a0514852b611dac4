package ru.melrano.sdakit.paylibnative.ui.screens.paymenterror

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * Sealed class representing possible states of payment error messages.
 * The message can either be a string or a resource ID.
 */
internal sealed class PaymentErrorMessage : Parcelable {

    /**
     * Represents a payment error message that is provided as a simple String.
     *
     * @property text The error message text to be displayed.
     */
    data class TextPaymentErrorMessage(val text: String) : PaymentErrorMessage() {

        /**
         * Only the text is stored; there is no type tag, so the reader must know the concrete
         * subclass through its own CREATOR.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Text(text=$text)"
        }

        internal companion object CREATOR : Parcelable.Creator<TextPaymentErrorMessage> {
            override fun createFromParcel(parcel: Parcel): TextPaymentErrorMessage {
                // The text is never null when written, so the assertion only fails on a parcel
                // this class did not write.
                return TextPaymentErrorMessage(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TextPaymentErrorMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Represents a payment error message that is provided as a string resource ID.
     *
     * @property stringResId The resource ID pointing to a string that will be displayed
     *                        as an error message.
     */
    data class ResIdPaymentErrorMessage(@StringRes val stringResId: Int) : PaymentErrorMessage() {

        /**
         * The int is written bare; a reader using the other variant's CREATOR would misread it,
         * since nothing marks which variant was written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(stringResId)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This is a short form for logs that keeps only the variant name and its value.
         */
        override fun toString(): String {
            return "ResId(stringResId=$stringResId)"
        }

        internal companion object CREATOR : Parcelable.Creator<ResIdPaymentErrorMessage> {
            override fun createFromParcel(parcel: Parcel): ResIdPaymentErrorMessage {
                // A resource ID read from a parcel only resolves correctly in the same app build
                // that wrote it.
                return ResIdPaymentErrorMessage(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ResIdPaymentErrorMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
