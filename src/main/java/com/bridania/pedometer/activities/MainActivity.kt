/*
 * Hosts the pedometer's main screen: a three-page ViewPager (statistics, main, settings) kept in
 * step with a bottom nav bar, a first-run profile flow (gender, then weight and height), and a
 * calculator promo overlay. It starts, binds and stops a step-counting service chosen by the
 * device's sensors and the stepCounterEnabled preference. The activity registers itself as a
 * SharedPreferences listener, so preference writes drive its behaviour: the step-counter switch
 * starts or stops the service, and "total_steps" triggers achievement checks. The service is bound
 * in onResume and unbound in onPause, with isBound tracking the state. An interstitial is
 * requested on page changes, except for a selection flagged by dontShowInterOnNewIntent.
 */
package com.bridania.pedometer.activities

import android.animation.Animator
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.pedometer.nogps.R
import com.takusemba.spotlight.OnTargetStateChangedListener
import com.takusemba.spotlight.SimpleTarget
import com.takusemba.spotlight.Spotlight
import com.bridania.pedometer.adapters.AppSectionsAdapter
import com.bridania.pedometer.ads.BannerActivity
import com.bridania.pedometer.ads.InterManagerCallback
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.billing.MakePurchaseViewModel
import com.bridania.pedometer.billing.ShopActivityFlavor
import com.bridania.pedometer.databinding.ActivityMainBinding
import com.bridania.pedometer.dialogs.HeightPickerDialog
import com.bridania.pedometer.dialogs.RatingDialog
import com.bridania.pedometer.dialogs.WeightPickerDialog
import com.bridania.pedometer.persistence.PrefsKeyValue
import com.bridania.pedometer.services.AbstractStepDetectorService
import com.bridania.pedometer.services.AccelerometerStepDetectorService
import com.bridania.pedometer.services.HardwareStepCounterService
import com.bridania.pedometer.services.HardwareStepDetectorService
import com.bridania.pedometer.utils.AndroidVersionHelper
import com.bridania.pedometer.utils.PERMISSIONS_PHYSICAL
import com.bridania.pedometer.viewModels.MainActivityVM
import com.bridania.pedometer.widgets.BottomNavBar
import com.bridania.pedometer.widgets.StatisticsOrStartClickListener

class MainActivity : BannerActivity(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    ShopFlavorCallback {

    private val model: MainActivityVM by lazy {
        ViewModelProvider(this)[MainActivityVM::class.java]
    }

    /**
     * Page positions are 0 statistics, 1 main and 2 settings. Only the main page shows the
     * average-steps value and title; onPageSelected sets the same visibility when the user swipes
     * instead of tapping.
     */
    private val onNavigationItemSelectedListener = BottomNavBar.Callback { id ->
        when (id) {
            R.id.ibStatistics -> {
                binding.viewPager.currentItem = 0
                binding.tvAverageValue.visibility = View.GONE
                binding.tvAverageStepsTitle.visibility = View.GONE
            }
            R.id.ibMain -> {
                binding.viewPager.currentItem = 1
                binding.tvAverageValue.visibility = View.VISIBLE
                binding.tvAverageStepsTitle.visibility = View.VISIBLE
            }
            R.id.ibSettings -> {
                binding.viewPager.currentItem = 2
                binding.tvAverageValue.visibility = View.GONE
                binding.tvAverageStepsTitle.visibility = View.GONE
            }
        }
    }

    private val sectionsAdapter by lazy {
        AppSectionsAdapter(supportFragmentManager)
    }

    /**
     * Receives the consent-change event from the ViewModel and casts its payload to Boolean, so
     * any other payload type throws.
     */
    private val consentChangeObserver = Observer<Any?> { on ->
        if (on as Boolean) {
            StepApp.consentManager
        }
    }

    /**
     * Copies the ViewModel's total into the "total_steps" preference. That write reaches
     * onSharedPreferenceChanged, which runs the steps and distance achievement checks, so
     * achievements follow every total update.
     */
    private val stepCountObserver = Observer<PrefsKeyValue?> {
        it?.let { steps: PrefsKeyValue ->
            prefs.putInt(steps.value.toInt(), "total_steps")
        }
    }

    /**
     * The weight is always stored in kilograms. For example, 150 entered in imperial units becomes
     * 150 × 0.45359236 ≈ 68.04 kg. The labels are then refreshed.
     */
    private val onWeightPickedListener = object : WeightPickerDialog.Callback {
        override fun onWeightSet(weight: Float, isMetric: Boolean) {
            prefs.isMetric = isMetric
            if (isMetric) {
                prefs.weightKg = weight
            } else {
                // pounds to kilograms
                prefs.weightKg = weight * 0.45359236f
            }
            setWeightHeight()
        }
    }

    /**
     * The height is always stored in centimetres. For example, 6 entered in imperial units becomes
     * 6 × 30.48 = 182.88 cm.
     */
    private val onHeightPickedListener = object : HeightPickerDialog.Callback {
        override fun onHeightSet(height: Float, isMetric: Boolean) {
            prefs.isMetric = isMetric
            if (isMetric) {
                prefs.heightCm = height
            } else {
                // feet to centimeters
                prefs.heightCm = height * 30.48f
            }
            setWeightHeight()
        }
    }

    /**
     * Its onServiceConnected sets isBound as well, so the flag is true once a connection arrives,
     * even if bindService's return value was not the one recorded.
     */
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            isBound = true
            val binder = service as AbstractStepDetectorService.StepDetectorBinder
        }

        // The binding stays registered until unbindService; the system connects again when the
        // service restarts.
        override fun onServiceDisconnected(name: ComponentName) {}
    }

    private val storeViewModel: MakePurchaseViewModel by viewModels()

    /**
     * Starts true so that the first onPageSelected, raised by the switch to page 1 in onCreate,
     * shows no interstitial. onNewIntent sets it again before its own page switch.
     */
    private var dontShowInterOnNewIntent: Boolean = true

    lateinit var binding: ActivityMainBinding

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Posted by ProfileInterCallback so the promo fades out only after the interstitial has had
     * time to appear.
     */
    private val backToShopInterRunnable = Runnable {
        hideCalculatorPromo()
    }

    /**
     * Guards against binding twice and against unbinding a connection that is not registered;
     * unbindService throws for an unregistered connection.
     */
    private var isBound: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBanner()

        StepApp.consentManager
        // This is written on every creation of the activity, before any consent UI is shown.
        prefs["ads_consent_given"] = true

        binding.navBar.callback = onNavigationItemSelectedListener

        binding.viewPager.adapter = sectionsAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            override fun onPageSelected(position: Int) {
                val id = AppSectionsAdapter.pagesIds[position]
                binding.navBar.setButtons(id)

                if (position == 1) {
                    binding.tvAverageValue.visibility = View.VISIBLE
                    binding.tvAverageStepsTitle.visibility = View.VISIBLE
                } else {
                    binding.tvAverageValue.visibility = View.GONE
                    binding.tvAverageStepsTitle.visibility = View.GONE
                }

                if (dontShowInterOnNewIntent) {
                    dontShowInterOnNewIntent = false
                } else {
                    StepApp.interManager.showPageInter(this@MainActivity)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Runs after the page-change listener is attached, so the listener sees this switch and
        // consumes the initial dontShowInterOnNewIntent flag.
        binding.viewPager.currentItem = 1

        // The "is_male" key exists only once a gender has been chosen, so it marks a finished
        // profile. Only then is the step counter started from here; otherwise the gender page is
        // shown first.
        if (prefs.prefs.contains("is_male")) {
            binding.profileGender.visibility = View.GONE
            binding.profileData.visibility = View.GONE
            startStepCounterWithPermissionCheck()
        } else {
            binding.profileGender.visibility = View.VISIBLE
            binding.profileData.visibility = View.GONE
        }

        // Stays hidden until either gender button is tapped, so the user cannot go on to weight
        // and height without a gender.
        binding.bNext.visibility = View.INVISIBLE

        binding.ibMale.setOnClickListener {
            binding.ibMale.setImageResource(R.drawable.male_active)
            binding.ibFemale.setImageResource(R.drawable.female_inactive)
            prefs.isMale = true
            binding.bNext.visibility = View.VISIBLE
        }

        binding.ibFemale.setOnClickListener {
            binding.ibMale.setImageResource(R.drawable.male_inactive)
            binding.ibFemale.setImageResource(R.drawable.female_active)
            prefs.isMale = false
            binding.bNext.visibility = View.VISIBLE
        }

        // Fills the weight and height labels from the stored values as the data page appears.
        binding.bNext.setOnClickListener {
            binding.profileGender.visibility = View.GONE
            binding.profileData.visibility = View.VISIBLE
            setWeightHeight()
        }

        binding.bWeight.setOnClickListener {
            WeightPickerDialog.newInstance(
                prefs.weightKg,
                prefs.isMetric,
                onWeightPickedListener
            ).show(supportFragmentManager, "weight")
        }

        binding.bHeight.setOnClickListener {
            HeightPickerDialog.newInstance(
                prefs.heightCm,
                prefs.isMetric,
                onHeightPickedListener
            ).show(supportFragmentManager, "height")
        }

        binding.bStart.setOnClickListener(StatisticsOrStartClickListener(this, 1))

        binding.ibBackToShop.setOnClickListener {
            hideCalculatorPromo()
        }

        // Asks the consent manager for an interstitial; ProfileInterCallback then hides the promo
        // either at once or after the ad has shown.
        binding.bActivateCalculator.setOnClickListener {
            StepApp.consentManager.requestInter(false, ProfileInterCallback())
        }

        binding.bExample.setOnClickListener {
            startActivity(Intent(this, CalculationResultActivity::class.java).apply {
                putExtra("is_promo", true)
            })
        }

        prefs.prefs.registerOnSharedPreferenceChangeListener(this)

        model.averagePerDayStep.observe(this) { averagePerDayStep ->
            binding.tvAverageValue.text = averagePerDayStep.toString()
        }

        model.consentChangeRequestedEvent.observe(this, consentChangeObserver)

        model.removeAdsRequestedEvent.observe(this) {
            storeViewModel.buySku(this, "no_ads")
        }

        model.userDataClearedEvent.observe(this) {
            binding.profileGender.visibility = View.VISIBLE
            binding.profileData.visibility = View.GONE
            binding.viewPager.currentItem = 1
        }

        model.totalStepCountLiveData.observe(this, stepCountObserver)

        ShopActivityFlavor(this, storeViewModel, this)

        // The launch intent goes to the store ViewModel only on a fresh start, so recreating after
        // a rotation does not handle it a second time.
        if (savedInstanceState == null) {
            storeViewModel.onNewIntent(intent)
        }
    }

    /**
     * Back first closes the promo overlay, then returns to the main page from any other page, and
     * only on the main page leaves the activity.
     */
    override fun onBackPressed() {
        if (binding.calculatorPromo.visibility == View.VISIBLE) {
            hideCalculatorPromo()
            return
        }
        if (binding.viewPager.currentItem != 1) {
            val navBar = binding.navBar
            // The callback is called directly because setting currentItem alone would not update
            // the nav bar buttons.
            navBar.callback?.onItemSelected(R.id.ibMain)
            navBar.setButtons(R.id.ibMain)
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        prefs.prefs.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun updateState() {}

    /**
     * A new intent always brings the main page forward. The flag suppresses the interstitial that
     * this programmatic page change would otherwise trigger.
     */
    override fun onNewIntent(intent: Intent?) {
        if (intent != null) {
            if (binding.viewPager.currentItem != 1) {
                dontShowInterOnNewIntent = true
                binding.viewPager.currentItem = 1
            }
        }

        super.onNewIntent(intent)

        storeViewModel.onNewIntent(intent)
    }

    override fun onPause() {
        // Resets the ViewModel's hardware step count each time the activity leaves the foreground.
        // The service is then unbound so it is not held while the activity is hidden.
        model.resetHwStepCount()

        if (isBound) {
            unbindService(mServiceConnection)
            isBound = false
        }

        super.onPause()
    }

    public override fun onResume() {
        // Binds only when counting is enabled; bindService itself returns early if a connection
        // already exists.
        if (prefs.stepCounterEnabled) {
            bindService()
        }

        model.checkDaysAchievements()

        super.onResume()

        // Both keys default so that a user with no stored values gets the dialog: the reminder
        // flag defaults to true and the next rating time to 0, which any current time exceeds.
        if (prefs["remind_about_rating_later", true] && System.currentTimeMillis() > prefs["next_rating_time", 0L]) {
            val dialog = RatingDialog(
                this,
                RatingDialog.Builder(this)
                    .apply {
                        threshold = 4f
                    }
            )

            // The dialog is skipped if the activity is already finishing.
            if (!isFinishing) {
                dialog.show()
            }
        }

        if (prefs.areAdsOff) {
            hideBanner()
        }
    }

    /**
     * Does nothing while counting is disabled. On Android Q and later, the first entry of
     * PERMISSIONS_PHYSICAL is checked at runtime; earlier versions count as granted. A grant
     * clears the stored never-ask-again mark. A denial shows the explanation dialog when the
     * system suggests a rationale, and otherwise requests the permissions directly, with the
     * answer arriving in onRequestPermissionsResult.
     */
    fun startStepCounterWithPermissionCheck() {
        if (prefs.stepCounterEnabled) {
            val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val perm = PERMISSIONS_PHYSICAL[0]
                val granted = ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED
                if (granted) {
                    prefs.setNeverAskAgainChecked(perm, false)
                }
                granted
            } else {
                true
            }
            if (granted) {
                startStepCounter()
            } else {
                val perm = PERMISSIONS_PHYSICAL[0]
                val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, perm)
                if (showRationale) {
                    showPermissionsRationaleWithCallback()
                } else {
                    requestPermissionsWithoutRationale()
                }
            }
        }
    }

    private fun startStepCounter() {
        val context = applicationContext
        // The preference is checked again because onRequestPermissionsResult calls this method
        // without checking it.
        if (prefs.stepCounterEnabled) {
            // With both step sensors the counter service is started; otherwise the detector
            // service when the step detector alone is there, else the accelerometer service.
            if (AndroidVersionHelper.supportsStepDetector(context.packageManager)) {
                ContextCompat.startForegroundService(context, Intent(context, HardwareStepCounterService::class.java))
            } else {
                val packageManager = context.packageManager
                val serviceClass = if (packageManager != null && AndroidVersionHelper.hasStepDetector(packageManager))
                    HardwareStepDetectorService::class.java else
                    AccelerometerStepDetectorService::class.java
                ContextCompat.startForegroundService(context, Intent(context, serviceClass))
            }
        }
    }

    /**
     * Uses the same sensor tests as startStepCounter, so it stops the class that was started,
     * provided the sensor answers have not changed in between.
     */
    private fun stopStepCounter() {
        val context = applicationContext
        if (AndroidVersionHelper.supportsStepDetector(context.packageManager)) {
            context.stopService(Intent(context, HardwareStepCounterService::class.java))
        } else {
            val packageManager = context.packageManager
            val serviceClass = if (packageManager != null && AndroidVersionHelper.hasStepDetector(packageManager))
                HardwareStepDetectorService::class.java else
                AccelerometerStepDetectorService::class.java
            context.stopService(Intent(context, serviceClass))
        }
    }

    private fun requestPermissionsWithoutRationale() {
        // Request code 1 is the only code that onRequestPermissionsResult handles itself.
        ActivityCompat.requestPermissions(this, PERMISSIONS_PHYSICAL, 1)
    }

    private fun bindService() {
        if (isBound) {
            return
        }
        // Only hasStepDetector decides the class here: the detector service when it is true,
        // otherwise the accelerometer service. The result of supportsStepDetector is not
        // consulted.
        val intent: Intent = if (packageManager != null && AndroidVersionHelper.hasStepDetector(packageManager))
            Intent(this, HardwareStepDetectorService::class.java) else
            Intent(this, AccelerometerStepDetectorService::class.java)
        // A failed bind returns false, leaving isBound false so that onPause does not unbind.
        isBound = bindService(intent, mServiceConnection, BIND_AUTO_CREATE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1) {
            // Counts as a grant only when exactly one result came back and it is granted. Any
            // other answer, including an empty array from a cancelled request, switches counting
            // off. That preference write reaches onSharedPreferenceChanged, which stops the
            // service and unbinds.
            if (requestCode == 1 && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startStepCounter()
            } else {
                if (prefs.stepCounterEnabled) {
                    prefs["pref_step_counter_enabled"] = false
                }
            }
            // The tour pointing at the settings button waits 1000 ms so the button has been laid
            // out. Its highlight radius is half of the 48sdp dimension. Nothing here clears
            // "should_show_tour", so the tour comes back after every handled permission result.
            if (prefs["should_show_tour", true]) {
                binding.ibSettings.postDelayed({
                    val location = IntArray(2)
                    binding.ibSettings.getLocationInWindow(location)
                    val size = resources.getDimension(R.dimen._48sdp) / 2
                    val settingsTarget = SimpleTarget.Builder(this)
                        .setPoint(binding.ibSettings)
                        .setRadius(size)
                        .setTitle(getString(R.string.tour_to_settings_title))
                        .setDescription("")
                        .setListener(object : OnTargetStateChangedListener<SimpleTarget> {
                            override fun onStarted(target: SimpleTarget) { }

                            override fun onEnded(target: SimpleTarget) { }
                        })
                        .build()
                    Spotlight.with(this@MainActivity)
                        .setTargets(settingsTarget)
                        .setOverlayColor(ContextCompat.getColor(this@MainActivity, R.color.spot_light_bg))
                        .setDuration(1000L)
                        .setAnimation(DecelerateInterpolator(2f))
                        .setOnSpotlightStartedListener({ })
                        .setOnSpotlightEndedListener({ })
                        .setClosedOnTouchedOutside(true)
                        .start()
                }, 1000L)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Cancel only closes the dialog, leaving counting enabled but not started until a later check.
     */
    private fun showPermissionsRationaleWithCallback() {
        AlertDialog.Builder(this)
            .setMessage(R.string.activity_recognition_permissions_explanation)
            .setTitle(R.string.activity_recognition_permissions_title)
            .setPositiveButton(R.string.ok, { dialog, which ->
                requestPermissionsWithoutRationale()
            })
            .setNegativeButton(R.string.cancel, { dialog, which ->})
            .create()
            .show()
    }

    fun setWeightHeight() {
        binding.tvWeight.text = prefs.getFormattedWeight(this)
        binding.tvHeight.text = prefs.getFormattedHeight(this)
    }

    /**
     * Turning counting on runs the permission check and then binds; turning it off stops the
     * service before unbinding. The "first_day_of_week" change is passed to the statistics views
     * through the ViewModel's live event.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        when (key) {
            "pref_step_counter_enabled" -> {
                if (prefs.stepCounterEnabled) {
                    startStepCounterWithPermissionCheck()
                    bindService()
                } else {
                    stopStepCounter()
                    if (isBound) {
                        unbindService(mServiceConnection)
                        isBound = false
                    }
                }
            }
            "total_steps" -> {
                model.checkStepsAchievements()
                model.checkDistanceAchievements()
            }
            "first_day_of_week" -> model.firstDayOfWeekChangeLiveEvent.value = true
        }
    }

    /**
     * Hides the banner once a purchase has turned ads off, the same check onResume makes.
     */
    override fun updateAfterPurchase() {
        if (prefs.areAdsOff) {
            hideBanner()
        }
    }

    /**
     * Fades the overlay to alpha 0 and sets it to GONE only when the fade ends. A cancelled fade
     * leaves it visible, although fully transparent.
     */
    fun hideCalculatorPromo() {
        binding.calculatorPromo.animation?.cancel()
        binding.calculatorPromo.animate().alpha(0f).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { }

            override fun onAnimationEnd(animator: Animator) {
                binding.calculatorPromo.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) { }

            override fun onAnimationRepeat(animation: Animator) { }
        })
    }

    /**
     * isShown true means an interstitial is about to cover the screen, so hiding the promo is
     * delayed by INTER_DELAY_MILLIS. With no ad it is hidden at once.
     */
    private inner class ProfileInterCallback : InterManagerCallback {
        override fun onInterAboutToShow(isShown: Boolean) {
            if (isShown) {
                handler.postDelayed(backToShopInterRunnable, INTER_DELAY_MILLIS)
            } else {
                hideCalculatorPromo()
            }
        }

        override fun onInterDismissed() { }
    }

    companion object {
        /**
         * This delay also equals the tour delay and spotlight duration used above, but those are
         * written out separately.
         */
        private const val INTER_DELAY_MILLIS = 1000L
    }
}
