/*
 * Checks whether the application whose package name comes from a string resource is installed, by
 * asking the package manager for it.
 */
package ru.melrano.sdakit.paylibdomain.impl.tinkoff.interactors

import android.content.Context
import android.content.pm.PackageManager

import com.pedometer.nogps.R

import ru.melrano.sdakit.paylibdomain.api.tinkoff.interactors.TinkoffAvailabilityInteractor

/**
 * [TinkoffAvailabilityInteractor] implementation
 */
internal class TinkoffAvailabilityInteractorImpl(
    private val context: Context
) : TinkoffAvailabilityInteractor {

    override fun isTinkoffSupported(): Boolean {
        val packageName =
            context.getString(R.string.paylib_domain_tinkoff_application_package_name)

        return try {
            // Flags 0 ask for no extra details; only whether the lookup throws matters, and the
            // returned info is discarded.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

}
