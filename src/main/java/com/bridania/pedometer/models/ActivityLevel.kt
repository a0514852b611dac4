package com.bridania.pedometer.models

import com.pedometer.nogps.R

/*
	Уровень активности:
	@param nameResId id строки с названием уровня активности
	@param explanationResId id строки с подробным описанием уровня активности
	@param multiplier множитель для расчета нормы каллорий
*/
enum class ActivityLevel(val nameResId: Int, val explanationResId: Int, val multiplier: Float) {
	/**
	 * The multipliers rise with each level, so the declaration order of the entries also runs from
	 * least to most active. Each calorie estimate scales linearly with the multiplier, so Average
	 * gives 1.55 / 1.2 ≈ 1.29 times the None result.
	 */
	None(R.string.activity_level_0, R.string.activity_level_0_explanation, 1.2f),
	Low(R.string.activity_level_1, R.string.activity_level_1_explanation, 1.35f),
	Average(R.string.activity_level_2, R.string.activity_level_2_explanation, 1.55f),
	High(R.string.activity_level_3, R.string.activity_level_3_explanation, 1.75f),
	Extreme(R.string.activity_level_4, R.string.activity_level_4_explanation, 1.95f);
}
