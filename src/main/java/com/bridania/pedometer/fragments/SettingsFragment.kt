/*
 * Settings screen hosted by the main activity. It inflates its view binding in onCreateView and
 * wires the buttons in onViewCreated. Some buttons open activities or dialogs. Consent change and
 * ad removal only set flags on the activity-scoped MainActivityVM. onResume runs a one-time
 * spotlight tour over the problem-solving icon and hides the remove-ads entry once ads are off.
 * The fragment is also the StepsGoalDialog callback, writing a new goal to prefs and to the steps
 * repository.
 */
package com.bridania.pedometer.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.pedometer.nogps.R
import com.takusemba.spotlight.OnTargetStateChangedListener
import com.takusemba.spotlight.SimpleTarget
import com.takusemba.spotlight.Spotlight
import com.bridania.pedometer.activities.ShopActivity
import com.bridania.pedometer.activities.NotificationsActivity
import com.bridania.pedometer.activities.ProfileActivity
import com.bridania.pedometer.app.StepApp
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.app.stepsRepository
import com.bridania.pedometer.databinding.FragmentSettingsBinding
import com.bridania.pedometer.dialogs.ClearStatsDialog
import com.bridania.pedometer.dialogs.HelpDialog
import com.bridania.pedometer.dialogs.ProblemSolverDialog
import com.bridania.pedometer.dialogs.StepsGoalDialog
import com.bridania.pedometer.persistence.PrefsKeyValue
import com.bridania.pedometer.viewModels.MainActivityVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class SettingsFragment : Fragment(), StepsGoalDialog.Callback {

    /**
     * Obtained from requireActivity, so it is the same MainActivityVM instance the host activity
     * holds; being lazy, it is first resolved on a click, while the fragment is attached.
     */
    private val model: MainActivityVM by lazy {
        ViewModelProvider(requireActivity()).get(MainActivityVM::class.java)
    }
    lateinit var binding: FragmentSettingsBinding
    /**
     * getSpotLight fills both fields on its first build; because spotlight is set at the same
     * time, the cached target is never reused by a second build.
     */
    private var simpleTarget: SimpleTarget? = null
    private var spotlight: Spotlight? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The flag defaults to true, so the tour is pending until it is cleared below. If the
        // fragment detaches within the 1000 ms delay, requireActivity throws
        // IllegalStateException, the catch swallows it, and the flag stays true for the next
        // onResume.
        if (prefs.getBoolean("should_show_tour", true)) {
            binding.ivProblemSolving.postDelayed({
                try {
                    // getSpotLight returns null once a spotlight exists, so a later resume of the
                    // same fragment starts nothing, yet the flag is still cleared. The circle
                    // radius is half the icon width, for example 24 px for a 48 px icon, so the
                    // icon must already be laid out.
                    getSpotLight(requireActivity(), binding.ivProblemSolving)?.start()
                    prefs.putBoolean("should_show_tour", false)
                } catch (e: IllegalStateException) {
                    // the fragment may no longer be attached
                }

            }, 1000)
        }
        // This only hides the divider and button; nothing here makes them visible again.
        if (prefs.areAdsOff) {
            binding.removeAdsDivider.root.visibility = View.GONE
            binding.bRemoveAds.visibility = View.GONE
        }

    }

    /**
     * The prefs helper takes the value before the key. The repository writes run on the IO
     * dispatcher in GlobalScope, independent of the fragment's lifecycle: the goal is stored as a
     * string and the notification time as "0". The label changes at once without waiting for them.
     */
    override fun onStepsGoalSet(stepsGoal: Int) {
        prefs.putInt(stepsGoal, "steps_goal")
        GlobalScope.launch(Dispatchers.IO) {
            stepsRepository.update(PrefsKeyValue("stepsGoal", stepsGoal.toString()))
            stepsRepository.update(PrefsKeyValue("stepsGoalNotificationTime", 0L.toString()))
        }
        binding.tvSetGoal.text = stepsGoal.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.bProfile.setOnClickListener {
            activity?.let {
                it.startActivity(Intent(it, ProfileActivity::class.java))
            }
        }
        binding.tvSetGoal.text = prefs.stepsGoal.toString()
        binding.tvSetGoal.setOnClickListener {
            activity?.let {
                val dialog = StepsGoalDialog()
                // The fragment registers itself, so the chosen goal comes back through
                // onStepsGoalSet.
                dialog.callback = this
                dialog.show(it.supportFragmentManager, "goal")
            }
        }
        binding.bNotifications.setOnClickListener {
            activity?.let {
                it.startActivity(Intent(it, NotificationsActivity::class.java))
            }
        }
        binding.bRate.setOnClickListener {
            activity?.let {
                val uri = Uri.parse("market://details?id=${it.packageName}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    it.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        binding.bPrivacyPolicy.setOnClickListener {
            activity?.let {
                val url = getString(R.string.privacy_url)
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Unlike rating, the privacy link is checked with resolveActivity first and
                // silently skipped when nothing can handle it.
                if (intent.resolveActivity(it.packageManager) != null) {
                    it.startActivity(intent)
                }
            }
        }
        // Anko's internal starter turns the pair array into intent extras before starting
        // ShopActivity.
        binding.bThemes.setOnClickListener {
            activity?.let {
                // The flag "as_shop" is passed as false to ShopActivity.
                AnkoInternals.internalStartActivity(it, ShopActivity::class.java, arrayOf("as_shop" to false))
            }
        }
        binding.bHelp.setOnClickListener {
            activity?.let{
                HelpDialog().show(it.supportFragmentManager, "help")
            }
        }
        // When attached, the consent button and its divider are always hidden; the value read from
        // StepApp.consentManager is discarded.
        activity?.let {
            // the consent manager has to be initialized at this point
            StepApp.consentManager
            binding.bChangeConsent.visibility = View.GONE
            binding.changeConsentDivider.divider.visibility = View.GONE
        }
        // A tap only sets the shared view model's event; the consent change itself is left to
        // whatever observes it.
        binding.bChangeConsent.setOnClickListener {
                model.requestConsentChangeLiveEvent.value = true

        }
        binding.bProblemSolving.setOnClickListener {
            activity?.let{
                ProblemSolverDialog().show(it.supportFragmentManager, "problem")
            }
        }
        binding.bRemoveAds.setOnClickListener {
            model.removeAdsRequestLiveEvent.value = true
        }
        binding.bRemoveStats.setOnClickListener {
            activity?.let {
                val dialog = ClearStatsDialog()
                // Stats are cleared only from the dialog's confirm callback, through
                // model.clearStats.
                dialog.callback = object : ClearStatsDialog.Callback {
                    override fun onClearStats() {
                        model.clearStats()
                    }

                }
                dialog.show(it.supportFragmentManager, "stats")
            }
        }
    }

    // Builds the tour spotlight once; returns null when it has already been created
    fun getSpotLight(context: FragmentActivity, view: ImageView): Spotlight? = if (spotlight != null) null else Spotlight(context)
        .setBackgroundColorRes(R.color.spot_light_bg)
        .setDuration(1000L)
        .setAnimation(DecelerateInterpolator(2f))
        .setTargets(
            simpleTarget ?: SimpleTarget.Builder(context)
                .setPoint(view)
                .setRadius((view.width / 2).toFloat())
                .setTitle(getString(R.string.tour_solve_problems_title))
                .setDescription("")
                .setListener(object : OnTargetStateChangedListener<SimpleTarget> {
                    // The target's start and end callbacks are empty, so the tour runs no
                    // per-target actions.
                    override fun onStarted(target: SimpleTarget?) {
                    }

                    override fun onEnded(target: SimpleTarget?) {
                    }

                }).build().apply { simpleTarget = this }
        ).setClosedOnTouchedOutside(true)
        .setOnSpotlightStartedListener { }
        .setOnSpotlightEndedListener { }
        .apply { spotlight = this }


}
