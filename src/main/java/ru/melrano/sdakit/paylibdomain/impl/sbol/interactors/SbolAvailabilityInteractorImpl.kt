/*
 * Reports whether either of two apps, whose package names come from string resources, is
 * installed, by asking the package manager about each package.
 */
package ru.melrano.sdakit.paylibdomain.impl.sbol.interactors

import android.content.Context
import android.content.pm.PackageManager
import com.pedometer.nogps.R
import ru.melrano.sdakit.paylibdomain.api.sbol.interactors.SbolAvailabilityInteractor

internal class SbolAvailabilityInteractorImpl(
    private val appContext: Context
) : SbolAvailabilityInteractor {
    override fun isSbolSupported(): Boolean {
        val sbolPackageName = appContext.getString(R.string.paylib_domain_sbol_application_package_name)
        val sbolAlphaPackageName = appContext.getString(R.string.paylib_domain__sbol_application_alpha_package_name)
        // The second name is looked up only when the first is not installed.
        return isProductionVersionInstalled(sbolPackageName) || isProductionVersionInstalled(sbolAlphaPackageName)
    }

    private fun isProductionVersionInstalled(packageName: String) = try {
        // Flags 0 requests no extra info; the lookup only has to succeed or throw.
        appContext.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        // A missing package throws, and this turns that into false.
        false
    }
}
