package ru.rustore.sdk.core.exception

/** An error of the store's SDK. */
open class RuStoreException(message: String) : RuntimeException(message)

/** The store app is not installed on the device. */
class RuStoreNotInstalledException : RuStoreException("RuStore is not installed")

/** The store app on the device is too old for this SDK. */
class RuStoreOutdatedException : RuStoreException("RuStore is outdated")

/** No user is signed in to the store app. */
class RuStoreUserUnauthorizedException : RuStoreException("No user is signed in to RuStore")
