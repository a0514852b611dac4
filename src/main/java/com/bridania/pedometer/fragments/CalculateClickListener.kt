/*
 * Checks the body calculator form before opening the results screen. On click it has the activity
 * save the typed values, then reads each one back from prefs. A field and its icon get the
 * incorrect style when the stored value is zero and the normal style otherwise. Every field is
 * checked even after one fails, so all missing entries are marked in one pass. Only when none is
 * zero does it start CalculationResultActivity; otherwise it shows a short toast.
 */
package com.bridania.pedometer.fragments

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.pedometer.nogps.R
import com.bridania.pedometer.activities.CalculationResultActivity
import com.bridania.pedometer.activities.CalculatorActivity
import com.bridania.pedometer.app.prefs

class CalculateClickListener(private val activity: CalculatorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity) {
            // saveValues has to run first because the checks below read prefs, not the text
            // fields; without it, values typed since the last save would be judged by what was
            // stored before.
            saveValues()
            // valid is only ever switched to false and no block returns early, so a failing field
            // never stops the later fields from being restyled.
            var valid = true
            // Age is read as an Int with default 0, so a missing key and a stored 0 both count as
            // empty, for example on a first visit where age was never saved.
            if (prefs.getInt("age", 0) == 0) {
                binding.etAge.setBackgroundResource(R.drawable.calc_item_bg_incorrect)
                binding.ibAge.setImageResource(R.drawable.plus_incorrect)
                valid = false
            } else {
                binding.etAge.setBackgroundResource(R.drawable.calc_item_bg)
                binding.ibAge.setImageResource(R.drawable.new_mes)
            }
            // Weight and height come through typed prefs properties; exactly 0f counts as not
            // entered, while any other value, even a negative one, passes.
            if (prefs.weightKg == 0f) {
                binding.etWeight.setBackgroundResource(R.drawable.calc_item_bg_incorrect)
                binding.ibWeight.setImageResource(R.drawable.plus_incorrect)
                valid = false
            } else {
                binding.etWeight.setBackgroundResource(R.drawable.calc_item_bg)
                binding.ibWeight.setImageResource(R.drawable.new_mes)
            }
            if (prefs.heightCm == 0f) {
                binding.etHeight.setBackgroundResource(R.drawable.calc_item_bg_incorrect)
                binding.ibHeight.setImageResource(R.drawable.plus_incorrect)
                valid = false
            } else {
                binding.etHeight.setBackgroundResource(R.drawable.calc_item_bg)
                binding.ibHeight.setImageResource(R.drawable.new_mes)
            }
            // The remaining measurements are read by string key with default 0f, so a key that was
            // never written is flagged just like an empty field.
            if (prefs.getFloat("NECK", 0f) == 0f) {
                binding.etNeck.setBackgroundResource(R.drawable.calc_item_bg_incorrect)
                binding.ibNeck.setImageResource(R.drawable.plus_incorrect)
                valid = false
            } else {
                binding.etNeck.setBackgroundResource(R.drawable.calc_item_bg)
                binding.ibNeck.setImageResource(R.drawable.new_mes)
            }
            if (prefs.getFloat("WAIST", 0f) == 0f) {
                binding.etWaist.setBackgroundResource(R.drawable.calc_item_bg_incorrect)
                binding.ibWaist.setImageResource(R.drawable.plus_incorrect)
                valid = false
            } else {
                binding.etWaist.setBackgroundResource(R.drawable.calc_item_bg)
                binding.ibWaist.setImageResource(R.drawable.new_mes)
            }
            if (prefs.getFloat("WRIST", 0f) == 0f) {
                binding.etWrist.setBackgroundResource(R.drawable.calc_item_bg_incorrect)
                binding.ibWrist.setImageResource(R.drawable.plus_incorrect)
                valid = false
            } else {
                binding.etWrist.setBackgroundResource(R.drawable.calc_item_bg)
                binding.ibWrist.setImageResource(R.drawable.new_mes)
            }
            if (prefs.getFloat("FOREARM", 0f) == 0f) {
                binding.etForearm.setBackgroundResource(R.drawable.calc_item_bg_incorrect)
                binding.ibForearm.setImageResource(R.drawable.plus_incorrect)
                valid = false
            } else {
                binding.etForearm.setBackgroundResource(R.drawable.calc_item_bg)
                binding.ibForearm.setImageResource(R.drawable.new_mes)
            }
            if (prefs.getFloat("HIPS", 0f) == 0f) {
                binding.etHips.setBackgroundResource(R.drawable.calc_item_bg_incorrect)
                binding.ibHips.setImageResource(R.drawable.plus_incorrect)
                valid = false
            } else {
                binding.etHips.setBackgroundResource(R.drawable.calc_item_bg)
                binding.ibHips.setImageResource(R.drawable.new_mes)
            }
            // HIP is a separate key from HIPS, with its own field and icon, so both have to be
            // filled.
            if (prefs.getFloat("HIP", 0f) == 0f) {
                binding.etHip.setBackgroundResource(R.drawable.calc_item_bg_incorrect)
                binding.ibHip.setImageResource(R.drawable.plus_incorrect)
                valid = false
            } else {
                binding.etHip.setBackgroundResource(R.drawable.calc_item_bg)
                binding.ibHip.setImageResource(R.drawable.new_mes)
            }
            if (prefs.getFloat("LEG", 0f) == 0f) {
                binding.etLeg.setBackgroundResource(R.drawable.calc_item_bg_incorrect)
                binding.ibLeg.setImageResource(R.drawable.plus_incorrect)
                valid = false
            } else {
                binding.etLeg.setBackgroundResource(R.drawable.calc_item_bg)
                binding.ibLeg.setImageResource(R.drawable.new_mes)
            }

            // The calculator activity is not finished here, so it stays on the back stack under
            // the results screen.
            if (valid)
                startActivity(
                    Intent(this, CalculationResultActivity::class.java)
                )
            else
                Toast.makeText(this, R.string.not_all_fields_error_text, Toast.LENGTH_SHORT).show()
        }
    }

}
