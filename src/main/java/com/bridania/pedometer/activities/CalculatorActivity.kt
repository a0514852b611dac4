/*
 * Lets the user enter age, gender, activity level and body measurements, and keeps them in prefs.
 * Lengths and weight are stored in cm and kg. The fields show them in the units chosen by
 * prefs.isMetric, so saveValues converts to metric on the way in and updateFieldsValues converts
 * back on the way out. Each measurement starts as an image button that turns into its input field
 * when tapped, or when a stored value above zero is shown. Values are written back when leaving by
 * the back button or the back key, and other listeners call saveValues and updateFieldsValues
 * around a unit switch.
 */
package com.bridania.pedometer.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ListView
import android.widget.PopupMenu
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.pedometer.nogps.R
import com.bridania.pedometer.adapters.ActivityLevelAdapter
import com.bridania.pedometer.ads.BannerActivity
import com.bridania.pedometer.app.FEET_PER_CM
import com.bridania.pedometer.app.POUNDS_PER_KG
import com.bridania.pedometer.app.prefs
import com.bridania.pedometer.app.showToast
import com.bridania.pedometer.databinding.ActivityCalculatorBinding
import com.bridania.pedometer.fragments.CalculateClickListener
import com.bridania.pedometer.fragments.MeasurementHintClickListener
import com.bridania.pedometer.fragments.MetricOffClickListener
import com.bridania.pedometer.fragments.MetricOnClickListener
import com.bridania.pedometer.models.ActivityLevel
import com.bridania.pedometer.widgets.UnitsField

class CalculatorActivity : BannerActivity() {
    /**
     * Shows a short toast telling how to take a circumference. It is shared by every measurement
     * label and info button set up in onCreate.
     */
    val onHintClick = View.OnClickListener {
        showToast(getString(R.string.hint_circumference), false)
    }
    /**
     * Created on the first activity popup and then reused, so each new ListView inflated for a
     * popup gets the same adapter instance.
     */
    val activityLevelAdapter by lazy { ActivityLevelAdapter(this) }
    /**
     * Set in onCreate before any listener can run; every other method here reads the fields
     * through it.
     */
    lateinit var binding: ActivityCalculatorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBanner()
        // Saves before finishing so the entered values are not lost.
        binding.ibBack.setOnClickListener { saveValues(); finish() }
        // These buttons save the fields in the old units, switch prefs.isMetric and show the
        // fields converted.
        binding.kgCmButton.setOnClickListener(MetricOnClickListener(this))
        binding.lbFtButton.setOnClickListener(MetricOffClickListener(this))
        // The gender choice is written straight to prefs when picked, unlike the fields, which
        // wait for saveValues.
        binding.tvGender.setText(if (prefs.isMale) R.string.male else R.string.female)
        binding.bGender.setOnClickListener {
            val popupMenu = PopupMenu(this, binding.bGender)
            popupMenu.inflate(R.menu.menu_gender)
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.mi_male -> {
                        prefs.isMale = true
                        binding.tvGender.setText(R.string.male)
                    }
                    R.id.mi_female -> {
                        prefs.isMale = false
                        binding.tvGender.setText(R.string.female)
                    }
                    else -> return@setOnMenuItemClickListener false
                }
                return@setOnMenuItemClickListener true
            }
            popupMenu.show()
        }
        // valueOf throws IllegalArgumentException for any stored string that is not an
        // ActivityLevel constant name. The listener below always writes selectedLevel.name, so a
        // value saved here reads back.
        val activityLevel = ActivityLevel.valueOf(prefs.prefs.getString("ACTIVITY", "None") ?: "")
        binding.tvActivity.setText(activityLevel.nameResId)
        binding.bActivity.setOnClickListener {
            val content = layoutInflater.inflate(R.layout.menu_activity_level, null)
            val listView = content.findViewById<ListView>(R.id.lvActivityLevels)
            listView.adapter = activityLevelAdapter
            val popupWidth = resources.getDimension(R.dimen._260sdp).toInt()
            // room for five activity levels plus padding
            val popupHeight = (resources.getDimension(R.dimen.activity_item_height) * 5
                    + resources.getDimension(R.dimen._14sdp)).toInt()
            // The last argument makes the popup focusable, so a touch outside it dismisses it.
            val window = PopupWindow(content, popupWidth, popupHeight, true)
            window.showAsDropDown(binding.bActivity)
            // The position is used as an index into adapter.levels, so the list rows must follow
            // the order of that list.
            listView.setOnItemClickListener { _, _, position, _ ->
                val selectedLevel = activityLevelAdapter.levels[position]
                binding.tvActivity.setText(selectedLevel.nameResId)
                val editor = prefs.prefs.edit()
                editor.putString("ACTIVITY", selectedLevel.name)
                editor.apply()
                window.dismiss()
            }
        }

        binding.apply {
            // Each tap hides the placeholder button and shows its field. The focus request is
            // posted so it runs after the visibility change, not during the click.
            ibAge.setOnClickListener {
                ibAge.visibility = View.GONE
                etAge.visibility = View.VISIBLE
                etAge.post { etAge.requestFocus() }
            }
            ibHeight.setOnClickListener {
                ibHeight.visibility = View.GONE
                etHeight.visibility = View.VISIBLE
                etHeight.post { etHeight.requestFocus() }
            }
            ibWeight.setOnClickListener {
                ibWeight.visibility = View.GONE
                etWeight.visibility = View.VISIBLE
                etWeight.post { etWeight.requestFocus() }
            }
            ibNeck.setOnClickListener {
                ibNeck.visibility = View.GONE
                etNeck.visibility = View.VISIBLE
                etNeck.post { etNeck.requestFocus() }
            }
            ibWaist.setOnClickListener {
                ibWaist.visibility = View.GONE
                etWaist.visibility = View.VISIBLE
                etWaist.post { etWaist.requestFocus() }
            }
            ibForearm.setOnClickListener {
                ibForearm.visibility = View.GONE
                etForearm.visibility = View.VISIBLE
                etForearm.post { etForearm.requestFocus() }
            }
            ibWrist.setOnClickListener {
                ibWrist.visibility = View.GONE
                etWrist.visibility = View.VISIBLE
                etWrist.post { etWrist.requestFocus() }
            }
            ibHips.setOnClickListener {
                ibHips.visibility = View.GONE
                etHips.visibility = View.VISIBLE
                etHips.post { etHips.requestFocus() }
            }
            ibHip.setOnClickListener {
                ibHip.visibility = View.GONE
                etHip.visibility = View.VISIBLE
                etHip.post { etHip.requestFocus() }
            }
            ibLeg.setOnClickListener {
                ibLeg.visibility = View.GONE
                etLeg.visibility = View.VISIBLE
                etLeg.post { etLeg.requestFocus() }
            }
            // Both the labels and the info buttons get the toast first.
            for (view in arrayOf(
                ibInfoForearm,
                ibInfoHip,
                ibInfoHips,
                ibInfoLeg,
                ibInfoNeck,
                ibInfoWaist,
                ibInfoWrist,
                tvForearm,
                tvHip,
                tvHips,
                tvLeg,
                tvNeck,
                tvWaist,
                tvWrist
            )) {
                view.setOnClickListener(onHintClick)
            }
            // The info buttons show how to measure, in a picture for the gender.
            for (view in arrayOf(ibInfoForearm, ibInfoHip, ibInfoHips, ibInfoLeg, ibInfoNeck, ibInfoWaist, ibInfoWrist))
                view.setOnClickListener(MeasurementHintClickListener(this@CalculatorActivity))
            // Calculate saves the values, marks the empty fields or opens the results.
            bCalculate.setOnClickListener(CalculateClickListener(this@CalculatorActivity))
        }
        // Runs last, once the listeners are in place, so the unit labels and the field texts match
        // the stored unit choice.
        setMetricsIndicators(prefs.isMetric)
        updateFieldsValues(prefs.isMetric)
    }


    /**
     * Reads prefs.isMetric at call time, so it must run before that flag is changed. For example,
     * 5.5 ft is stored as 5.5 * 30.48 = 167.64 cm, and 150 lb is stored as about 68.04 kg.
     */
    fun saveValues() {
        var cmToMetric = 1f
        var kgToMetric = 1f
        if (!prefs.isMetric) {
            kgToMetric = 0.45359237f // 1 lb = 0,45359237 kg
            cmToMetric = 30.48f // 1 ft = 30,48 cm
        }
        var age = 0
        // Both an empty field and text that fails toInt, such as "abc", store age 0. In the second
        // case the caught exception leaves age at its starting value.
        if (binding.etAge.text.isNullOrEmpty()) {
            prefs.putInt(0, "age")
        } else {
            try {
                age = binding.etAge.text.toString().toInt()
            } catch (e: NumberFormatException) {
            }
            prefs.putInt(age, "age")
        }
        // The weight factor goes only to weight. Height and every circumference use the length
        // factor.
        prefs.weightKg = kgToMetric * binding.etWeight.enteredNumber

        prefs.heightCm = cmToMetric * binding.etHeight.enteredNumber

        prefs.putFloat("NECK", cmToMetric * binding.etNeck.enteredNumber)
        prefs.putFloat("WAIST", cmToMetric * binding.etWaist.enteredNumber)
        prefs.putFloat("WRIST", cmToMetric * binding.etWrist.enteredNumber)
        prefs.putFloat("FOREARM", cmToMetric * binding.etForearm.enteredNumber)
        prefs.putFloat("HIPS", cmToMetric * binding.etHips.enteredNumber)
        prefs.putFloat("HIP", cmToMetric * binding.etHip.enteredNumber)
        prefs.putFloat("LEG", cmToMetric * binding.etLeg.enteredNumber)
    }


    /**
     * Takes the unit as a parameter rather than reading prefs, so a caller can show the new units
     * right after switching. Values stored as 0, including ones never entered, still pass through
     * updateField but keep their placeholder.
     */
    fun updateFieldsValues(isMetric: Boolean) {
        var weightFactor = 1f
        var lengthFactor = 1f
        var weightString = getString(R.string.kg)
        var lengthString = getString(R.string.cm)
        if (!isMetric) {
            weightFactor = POUNDS_PER_KG // 1 kg = 2.2046226218 lbs
            lengthFactor = FEET_PER_CM // 1 cm = 0.0328084 ft
            weightString = getString(R.string.pound)
            lengthString = getString(R.string.ft)
        }
        val age = prefs.getInt("age", 0)
        // Only a positive age reveals the field. Age 0 clears the text but leaves the visibility
        // as it was.
        if (age > 0) {
            binding.etAge.setText(age.toString())
            binding.ibAge.visibility=View.GONE
            binding.etAge.visibility=View.VISIBLE

        }
        else
            binding.etAge.setText("")
        updateField(
            binding.etWeight,
            binding.ibWeight,
            prefs.weightKg * weightFactor,
            weightString
        )

        updateField(binding.etHeight,binding.ibHeight,prefs.heightCm * lengthFactor,lengthString)

        updateField(
            binding.etNeck, binding.ibNeck,
            prefs.getFloat("NECK", 0.0f) * lengthFactor, lengthString
        )
        updateField(
            binding.etWaist, binding.ibWaist,
            prefs.getFloat("WAIST", 0.0f) * lengthFactor, lengthString
        )
        updateField(
            binding.etWrist, binding.ibWrist,
            prefs.getFloat("WRIST", 0.0f) * lengthFactor, lengthString
        )
        updateField(
            binding.etForearm, binding.ibForearm,
            prefs.getFloat("FOREARM", 0.0f) * lengthFactor, lengthString
        )
        updateField(
            binding.etHips, binding.ibHips,
            prefs.getFloat("HIPS", 0.0f) * lengthFactor, lengthString
        )
        updateField(
            binding.etHip, binding.ibHip,
            prefs.getFloat("HIP", 0.0f) * lengthFactor, lengthString
        )
        updateField(
            binding.etLeg, binding.ibLeg,
            prefs.getFloat("LEG", 0.0f) * lengthFactor, lengthString
        )
    }


    /**
     * The unit string and number are both set before refreshText, so the redrawn text uses both. A
     * value of 0 or less never hides a field that is already showing, so once a field is revealed
     * it stays visible during this screen.
     */
    fun updateField(
        view: UnitsField,
        imageButton: ImageButton,
        value: Float,
        string: String
    ) {
        view.unitString = string
        view.enteredNumber = value
        view.refreshText()
        if (value > 0) {
            imageButton.visibility = View.GONE
            view.visibility = View.VISIBLE
        }
    }


    /**
     * Draws the active unit pair in the dark text color and the other pair in gray. For example,
     * with isMetric true, kg and cm are dark and lb and ft are gray.
     */
    fun setMetricsIndicators(isMetric: Boolean) {
        if (isMetric) {
            binding.tvLb.setTextColor(ContextCompat.getColor(this, R.color.gray))
            binding.tvFt.setTextColor(ContextCompat.getColor(this, R.color.gray))
            binding.tvKg.setTextColor(ContextCompat.getColor(this, R.color.dark_text_color))
            binding.tvCm.setTextColor(ContextCompat.getColor(this, R.color.dark_text_color))
        } else {
            binding.tvLb.setTextColor(ContextCompat.getColor(this, R.color.dark_text_color))
            binding.tvFt.setTextColor(ContextCompat.getColor(this, R.color.dark_text_color))
            binding.tvKg.setTextColor(ContextCompat.getColor(this, R.color.gray))
            binding.tvCm.setTextColor(ContextCompat.getColor(this, R.color.gray))
        }
    }

    /**
     * Values are saved on back navigation too, as they are by ibBack.
     */
    override fun onBackPressed() {
        // Saves before the default handling, which may finish the activity.
        saveValues()
        super.onBackPressed()
    }
}
