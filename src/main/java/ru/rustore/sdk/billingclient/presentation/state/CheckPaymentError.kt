package ru.rustore.sdk.billingclient.presentation.state

import ru.rustore.sdk.core.exception.RuStoreOutdatedException
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException

/** Why purchases are unavailable, as far as the user can resolve it in the store app. */
internal enum class CheckPaymentError {
    /** The store app is missing or can't serve this SDK: it has to be installed. */
    SDK_OUTDATED,

    /** The store app is too old: it has to be updated. */
    RUSTORE_OUTDATED,

    /** No user is signed in to the store app. */
    RUSTORE_INACTIVE;

    companion object {
        /**
         * Only the two store exceptions get their own answer. Any other cause, including one not
         * from the store, maps to SDK_OUTDATED.
         */
        fun fromRuStoreException(cause: Throwable): CheckPaymentError = when (cause) {
            is RuStoreOutdatedException -> RUSTORE_OUTDATED
            is RuStoreUserUnauthorizedException -> RUSTORE_INACTIVE
            else -> SDK_OUTDATED
        }
    }
}
