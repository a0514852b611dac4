package ru.melrano.sdakit.paylibnative.ui.screens.paymenterror

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * Sealed class representing various types of payment errors.
 * Each error can carry additional information such as trace ID, error code, and
 * either resource ID or text description of the error.
 */
internal sealed class PaymentError(open val traceId: String?, open val code: String?) : Parcelable {

    /**
     * Represents a payment error where the error message is provided as text.
     */
    data class TextPaymentError(
        val text: String,
        override val traceId: String? = null,
        override val code: String? = null
    ) : PaymentError(traceId = traceId, code = code) {

        /**
         * Fields are written as text, trace ID, code; createFromParcel reads them back in this
         * same order, so reordering either side corrupts every field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            // The trace ID and code may be null; writeString stores null and readString returns
            // it, so the nullable types survive the round trip.
            dest.writeString(traceId)
            dest.writeString(code)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This output is shorter than the generated data class form and keeps the variant name,
         * for logs.
         */
        override fun toString(): String {
            return "Text(text=$text, traceId=$traceId, code=$code)"
        }

        /**
         * Each subclass has its own CREATOR because the sealed parent is abstract and cannot be
         * built from a parcel.
         */
        internal companion object CREATOR : Parcelable.Creator<TextPaymentError> {
            override fun createFromParcel(parcel: Parcel): TextPaymentError {
                // Only the text uses the non-null assertion, since it is the one non-nullable
                // string written.
                return TextPaymentError(
                    text = parcel.readString()!!,
                    traceId = parcel.readString(),
                    code = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TextPaymentError?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Represents a payment error where the error message is provided as a resource ID.
     */
    data class ResIdPaymentError(
        @StringRes val stringResId: Int,
        override val traceId: String? = null,
        override val code: String? = null
    ) : PaymentError(traceId = traceId, code = code) {

        /**
         * The resource ID is written as an int before the two strings, and must be read back in
         * the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(stringResId)
            dest.writeString(traceId)
            dest.writeString(code)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "ResId(stringResId=$stringResId, traceId=$traceId, code=$code)"
        }

        internal companion object CREATOR : Parcelable.Creator<ResIdPaymentError> {
            override fun createFromParcel(parcel: Parcel): ResIdPaymentError {
                // A resource ID from a parcel is only valid in the same app build that wrote it,
                // because resource IDs can change between builds.
                return ResIdPaymentError(
                    stringResId = parcel.readInt(),
                    traceId = parcel.readString(),
                    code = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ResIdPaymentError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
