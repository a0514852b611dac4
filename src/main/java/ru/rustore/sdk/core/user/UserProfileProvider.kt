package ru.rustore.sdk.core.user

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import ru.rustore.sdk.core.exception.RuStoreNotInstalledException
import ru.rustore.sdk.core.user.model.UserProfile
import ru.rustore.sdk.core.util.RUSTORE_PACKAGE_NAME

/**
 * The profile of the store app's user, as far as the store shares it with [applicationId]: a
 * failure when the store app is not installed. The store shares no profile fields beyond that, so
 * the bundle is empty.
 */
class UserProfileProvider {

    fun getUserProfile(context: Context, applicationId: String): Result<UserProfile> = try {
        // Flags 0 ask only whether the package exists; getPackageInfo throws NameNotFoundException
        // when it is not installed.
        context.packageManager.getPackageInfo(RUSTORE_PACKAGE_NAME, 0)
        Result.success(UserProfile(Bundle()))
    } catch (_: PackageManager.NameNotFoundException) {
        // A missing store app becomes a RuStoreException, which callers report as the feature
        // being unavailable rather than as an error.
        Result.failure(RuStoreNotInstalledException())
    }
}
