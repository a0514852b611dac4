/*
 * Shows a dialog that finds settings that may stop the app from running in the background and
 * offers buttons that open the matching system or vendor screens. onViewCreated runs first: it
 * picks a vendor autostart screen from Build.MANUFACTURER, shows the autostart button only when
 * the package manager resolves that screen, and wires the battery saver and done buttons. onResume
 * runs after it and again whenever the fragment resumes, such as on return from a settings screen.
 * It rechecks the battery optimization exemption and sets the status text from the visibility of
 * both buttons. Autostart visibility is set only in onViewCreated, so onResume relies on it having
 * run first.
 */
package com.bridania.pedometer.dialogs

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.pedometer.nogps.R
import com.bridania.pedometer.databinding.DialogProblemSolverBinding

class ProblemSolverDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogProblemSolverBinding

    /**
     * Stays empty unless onViewCreated matches a manufacturer and gives it a component; the
     * package manager query in onViewCreated then decides whether the autostart button is shown.
     */
    val autoStartIntent = Intent()
    /**
     * Its action is set on each onResume, and the battery optimization button's click listener
     * starts this same instance.
     */
    val batteryIntent = Intent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the DialogFragment attaches the returned root
        // itself.
        binding = DialogProblemSolverBinding.bind(inflater.inflate(R.layout.dialog_problem_solver, container, false))
        // Makes the window background transparent so only the layout's own background shows; the
        // dialog is null when the fragment is not shown as a dialog, so the safe calls skip this.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume can run when no view exists, and the binding calls below need one.
        if (view != null) {
            // Resolves to false when the fragment has no activity, which hides the battery
            // optimization button.
            val needIgnoreBatteryOptimization = activity?.let {
                batteryIntent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                // A null result means no activity handles the action on this device, so the button
                // is hidden and a click cannot fail to resolve.
                val canResolveActivity = batteryIntent.resolveActivityInfo(it.packageManager, 0) != null
                if (canResolveActivity) {
                    with(it.getSystemService(Context.POWER_SERVICE) as PowerManager) {
                        // The app needs the button only when it is not yet exempt, so the
                        // exemption result is negated.
                        return@let !this.isIgnoringBatteryOptimizations(it.packageName)
                    }
                } else {
                    return@let false
                }
            } ?: false

            if (needIgnoreBatteryOptimization) {
                binding.bBatteryOptimization.visibility = View.VISIBLE
                binding.bBatteryOptimization.setOnClickListener {
                    startActivity(batteryIntent)
                }
            } else {
                binding.bBatteryOptimization.visibility = View.GONE
            }


            // Both buttons hidden means nothing needs fixing; for example, on a matched device
            // with the autostart screen found and the app already exempt, autostart is VISIBLE and
            // battery is GONE, so the "for app to work correctly" text is shown.
            if (binding.bAutoStart.visibility == View.GONE && binding.bBatteryOptimization.visibility == View.GONE) {
                binding.tvProblemStatus.setText(R.string.app_works_correctly)
            } else {
                binding.tvProblemStatus.setText(R.string.for_app_to_work_correctly)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val manufacturer = Build.MANUFACTURER
        // There is no else branch, so any other manufacturer leaves autoStartIntent without a
        // component.
        when {
            "xiaomi".equals(manufacturer, ignoreCase = true) -> autoStartIntent.component = ComponentName(
                "com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"
            )
            "oppo".equals(manufacturer, ignoreCase = true) -> autoStartIntent.component = ComponentName(
                "com.coloros.safecenter",
                "com.coloros.safecenter.permission.startup.StartupAppListActivity"
            )
            "vivo".equals(manufacturer, ignoreCase = true) -> autoStartIntent.component = ComponentName(
                "com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
            )
            "Letv".equals(manufacturer, ignoreCase = true) -> autoStartIntent.component = ComponentName(
                "com.letv.android.letvsafe",
                "com.letv.android.letvsafe.AutobootManageActivity"
            )
            "Honor".equals(manufacturer, ignoreCase = true) -> autoStartIntent.component = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.process.ProtectActivity"
            )
        }

        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, and an empty
        // list hides the button.
        if (activity != null && activity?.packageManager != null
            && activity?.packageManager
                ?.queryIntentActivities(autoStartIntent, PackageManager.MATCH_DEFAULT_ONLY)
                ?.isNotEmpty() == true
        ) {
            binding.bAutoStart.visibility = View.VISIBLE
            binding.bAutoStart.setOnClickListener {
                try {
                    startActivity(autoStartIntent)
                } catch (e: Exception) {
                    activity?.let {
                        Toast.makeText(
                            it,
                            getString(R.string.error_starting_settings_activity),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } else {
            binding.bAutoStart.visibility = View.GONE
        }

        // The manufacturer is read again at click time to pick the battery screen, which is a
        // separate choice from the autostart one.
        binding.bBatterySaver.setOnClickListener {
            activity?.let { activity ->
                val currentManufacturer = Build.MANUFACTURER
                when {
                    currentManufacturer.equals("samsung", ignoreCase = true) -> {
                        val intent = Intent()
                        // API 25 and above use the lool package, and API 24 and below use the
                        // older sm package for the same activity class.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                            intent.component = ComponentName(
                                "com.samsung.android.lool",
                                "com.samsung.android.sm.ui.battery.BatteryActivity"
                            )
                        } else {
                            intent.component = ComponentName(
                                "com.samsung.android.sm",
                                "com.samsung.android.sm.ui.battery.BatteryActivity"
                            )
                        }
                        try {
                            activity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // Falls back to this app's details page, which the app details
                            // settings action opens for the package URI.
                            val appDetail = Intent()
                            appDetail.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            appDetail.data =
                                Uri.fromParts("package", activity.packageName, null)
                            startActivity(appDetail)
                        }
                    }
                    currentManufacturer.equals("xiaomi", ignoreCase = true) -> {
                        try {
                            val miuiPowerKeeper = Intent()
                            miuiPowerKeeper.addCategory(Intent.CATEGORY_DEFAULT)
                            miuiPowerKeeper.component = ComponentName(
                                MIUI_ACTION_POWERSAVE[0],
                                MIUI_ACTION_POWERSAVE[1]
                            )
                            // Passes this app's package name and label as extras to the MIUI power
                            // keeper screen.
                            miuiPowerKeeper.putExtra("package_name", activity.packageName)
                            val packageManager = activity.packageManager
                            // A NameNotFoundException gives null, and the label then falls back to
                            // "Unknown".
                            val applicationInfo: ApplicationInfo? = try {
                                packageManager.getApplicationInfo(
                                    activity.applicationInfo.packageName,
                                    0
                                )
                            } catch (e: PackageManager.NameNotFoundException) {
                                null
                            }
                            val applicationName: String =
                                if (applicationInfo != null) packageManager.getApplicationLabel(
                                    applicationInfo
                                ) as String else "Unknown"
                            miuiPowerKeeper.putExtra("package_label", applicationName)
                            startActivity(miuiPowerKeeper)
                        } catch (e: ActivityNotFoundException) {
                            // Second fallback: starts the MIUI screen by action instead of by
                            // component; if that is also missing, it opens the generic battery
                            // saver settings.
                            try {
                                startActivity(
                                    Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(
                                        Intent.CATEGORY_DEFAULT
                                    )
                                )
                            } catch (ex: ActivityNotFoundException) {
                                openSystemBatterySaver()
                            }
                        }
                    }
                    else -> {
                        // Every manufacturer other than samsung and xiaomi goes straight to the
                        // system battery saver screen.
                        openSystemBatterySaver()
                    }
                }
            }

        }

        binding.bDone.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Opens the platform battery saver settings and catches only ActivityNotFoundException, which
     * it reports with a short toast when an activity is attached.
     */
    fun openSystemBatterySaver() {
        try {
            startActivity(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS))
        } catch (ex: ActivityNotFoundException) {
            activity?.let {
                Toast.makeText(
                    it,
                    R.string.error_starting_settings_activity,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    companion object {
        /**
         * JvmField exposes the array to Java as a plain static field. Index 0 is the package and
         * index 1 is the activity class, as the xiaomi branch reads them.
         */
        @JvmField
        val MIUI_ACTION_POWERSAVE = arrayOf(
            "com.miui.powerkeeper",
            "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
        )
    }
}
