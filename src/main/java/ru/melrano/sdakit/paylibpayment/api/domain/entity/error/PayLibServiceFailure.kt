/*
 * Models failures reported by the payment service as a closed set of exception types, so a `when`
 * over them can be exhaustive. Each failure carries an optional user-facing message, a numeric
 * code and a description. The base constructor folds these into the exception message. Most leaves
 * are data classes that add a traceId and replace the generated hashCode and toString.
 * PaymentFailure is a sealed middle level that groups the payment-stage failures under one
 * supertype.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity.error

/**
 * The Exception message is made from the non-null values only, in the order userMessage, code,
 * description, joined by single spaces. For example, userMessage "Denied", code 402 and
 * description null give "Denied 402". If all three are null the message is empty. The cause is
 * always null.
 */
sealed class PayLibServiceFailure(
    open val userMessage: String?,
    open val code: Int?,
    open val description: String?
) : PaylibException(
    arrayOf(
        userMessage,
        code,
        description
    ).filterNotNull().joinToString(" "),
    null
) {
    // toString and hashCode follow userMessage, code, description, traceId order, not the constructor order
    data class InvoiceError(
        override val code: Int?,
        override val userMessage: String?,
        override val description: String?,
        val traceId: String?
    ) : PayLibServiceFailure(userMessage, code, description) {
        /**
         * Nulls add 0, and each step multiplies the running value by 31 before adding the next
         * field. All four fields are the ones the generated equals compares, so equal objects
         * still get equal hashes.
         */
        override fun hashCode(): Int {
            var result = userMessage?.hashCode() ?: 0
            result = result * 31 + (code?.hashCode() ?: 0)
            result = result * 31 + (description?.hashCode() ?: 0)
            return result * 31 + (traceId?.hashCode() ?: 0)
        }

        /**
         * The constructor's first parameter is code, but the text begins with userMessage, so do
         * not read field positions from this output.
         */
        override fun toString(): String =
            "InvoiceError(userMessage=$userMessage, code=$code, description=$description, traceId=$traceId)"
    }

    /**
     * Declares no properties of its own and passes its parameters straight up. Subclasses supply
     * the values by overriding the open properties of the base class.
     */
    sealed class PaymentFailure(
        userMessage: String?,
        code: Int?,
        description: String?
    ) : PayLibServiceFailure(userMessage, code, description) {
        /**
         * The constructor order here is code, userMessage, description, traceId. Positional
         * callers must pass code first.
         */
        data class PaymentError(
            override val code: Int?,
            override val userMessage: String?,
            override val description: String?,
            val traceId: String?
        ) : PaymentFailure(userMessage, code, description) {
            override fun hashCode(): Int {
                var result = userMessage?.hashCode() ?: 0
                result = result * 31 + (code?.hashCode() ?: 0)
                result = result * 31 + (description?.hashCode() ?: 0)
                return result * 31 + (traceId?.hashCode() ?: 0)
            }

            override fun toString(): String =
                "PaymentError(userMessage=$userMessage, code=$code, description=$description, traceId=$traceId)"
        }

        /**
         * Same shape as PaymentError: the fields match, but equals is type-sensitive, so two
         * errors with the same fields but different classes are never equal.
         */
        data class InsufficientFundsError(
            override val code: Int?,
            override val userMessage: String?,
            override val description: String?,
            val traceId: String?
        ) : PaymentFailure(userMessage, code, description) {
            override fun hashCode(): Int {
                var result = userMessage?.hashCode() ?: 0
                result = result * 31 + (code?.hashCode() ?: 0)
                result = result * 31 + (description?.hashCode() ?: 0)
                return result * 31 + (traceId?.hashCode() ?: 0)
            }

            override fun toString(): String =
                "InsufficientFundsError(userMessage=$userMessage, code=$code, description=$description, traceId=$traceId)"
        }

        data class AlreadyPayedError(
            override val code: Int?,
            override val userMessage: String?,
            override val description: String?,
            val traceId: String?
        ) : PaymentFailure(userMessage, code, description) {
            override fun hashCode(): Int {
                var result = userMessage?.hashCode() ?: 0
                result = result * 31 + (code?.hashCode() ?: 0)
                result = result * 31 + (description?.hashCode() ?: 0)
                return result * 31 + (traceId?.hashCode() ?: 0)
            }

            override fun toString(): String =
                "AlreadyPayedError(userMessage=$userMessage, code=$code, description=$description, traceId=$traceId)"
        }

        data class PaymentCancelledError(
            override val code: Int?,
            override val userMessage: String?,
            override val description: String?,
            val traceId: String?
        ) : PaymentFailure(userMessage, code, description) {
            override fun hashCode(): Int {
                var result = userMessage?.hashCode() ?: 0
                result = result * 31 + (code?.hashCode() ?: 0)
                result = result * 31 + (description?.hashCode() ?: 0)
                return result * 31 + (traceId?.hashCode() ?: 0)
            }

            override fun toString(): String =
                "PaymentCancelledError(userMessage=$userMessage, code=$code, description=$description, traceId=$traceId)"
        }

        data class InvoiceExpiredError(
            override val code: Int?,
            override val userMessage: String?,
            override val description: String?,
            val traceId: String?
        ) : PaymentFailure(userMessage, code, description) {
            override fun hashCode(): Int {
                var result = userMessage?.hashCode() ?: 0
                result = result * 31 + (code?.hashCode() ?: 0)
                result = result * 31 + (description?.hashCode() ?: 0)
                return result * 31 + (traceId?.hashCode() ?: 0)
            }

            override fun toString(): String =
                "InvoiceExpiredError(userMessage=$userMessage, code=$code, description=$description, traceId=$traceId)"
        }

        data class InvoiceIsInProgressError(
            override val code: Int?,
            override val userMessage: String?,
            override val description: String?,
            val traceId: String?
        ) : PaymentFailure(userMessage, code, description) {
            override fun hashCode(): Int {
                var result = userMessage?.hashCode() ?: 0
                result = result * 31 + (code?.hashCode() ?: 0)
                result = result * 31 + (description?.hashCode() ?: 0)
                return result * 31 + (traceId?.hashCode() ?: 0)
            }

            override fun toString(): String =
                "InvoiceIsInProgressError(userMessage=$userMessage, code=$code, description=$description, traceId=$traceId)"
        }

        /**
         * Unlike its siblings, the constructor takes userMessage first and every field defaults to
         * null. PaymentCheckingError() is therefore valid, and hashCode and toString are the
         * generated ones, in constructor order.
         */
        data class PaymentCheckingError(
            override val userMessage: String? = null,
            override val code: Int? = null,
            override val description: String? = null,
            val traceId: String? = null
        ) : PaymentFailure(userMessage, code, description)

        /**
         * Shares PaymentCheckingError's parameter order and null defaults, so a positional call
         * written for one compiles for the other.
         */
        data class PurchaseCheckingError(
            override val userMessage: String? = null,
            override val code: Int? = null,
            override val description: String? = null,
            val traceId: String? = null
        ) : PaymentFailure(userMessage, code, description)

        /**
         * The constructor again takes code first, as in the other hand-written leaves. Only the
         * two checking errors above differ in order.
         */
        data class PhoneValidationError(
            override val code: Int?,
            override val userMessage: String?,
            override val description: String?,
            val traceId: String?
        ) : PaymentFailure(userMessage, code, description) {
            override fun hashCode(): Int {
                var result = userMessage?.hashCode() ?: 0
                result = result * 31 + (code?.hashCode() ?: 0)
                result = result * 31 + (description?.hashCode() ?: 0)
                return result * 31 + (traceId?.hashCode() ?: 0)
            }

            override fun toString(): String =
                "PhoneValidationError(userMessage=$userMessage, code=$code, description=$description, traceId=$traceId)"
        }
    }
}
