package com.bridania.pedometer.models

import com.pedometer.nogps.R

/*
	Умный калькулятор. Высчитывает различные показатели по введенным данным.
	@param isMale признак мужского пола
	@param age текущий возраст
	@param weightKg масса тела, кг
	@param heightM высота, м
	@param waistM размер обхвата талии, м
	@param forearmM размер обхвата предплечья, м
	@param wristM размер обхвата запястья, м
	@param hipsM размер бедер на уровне таза, м
	@param hipM разиер обхвата бедра, м
	@param legM высота, на которой измерялось предыдущее
 */
class BodyCalculator(
		val isMale: Boolean,
		val age: Int,
		val weightKg: Float,
		val heightM: Float,
		val waistM: Float,
		val forearmM: Float,
		val wristM: Float,
		val hipsM: Float,
		val hipM: Float,
		val legM: Float,
		val activityLevel: Float
) {
	
	/**
	 * These tables are indexed by bodyZoneIndex (0..6) and fatIndex (0..3), so every array below
	 * must keep its length in step with the zone boundaries.
	 */
	companion object {
		/*
			Индекс массы тела - величина, которая зависит от веса и роста.
			Общепринятая формула расчета массы тела: вес (кг) / рост (м)^2.
			Границы зон ИМТ.
		 */
		val bodyMassIndexes = arrayOf(16f, 18.5f, 25f, 30f, 35f, 40f)
		/**
		 * Seven entries, one per BMI zone. Active images mark the person's own zone.
		 */
		val bzMenIdsActive = arrayOf(
				R.drawable.man_a1,
				R.drawable.man_b1,
				R.drawable.man_c1,
				R.drawable.man_d1,
				R.drawable.man_e1,
				R.drawable.man_f1,
				R.drawable.man_g1)
		val bzMenIdsInactive = arrayOf(
				R.drawable.man_a2,
				R.drawable.man_b2,
				R.drawable.man_c2,
				R.drawable.man_d2,
				R.drawable.man_e2,
				R.drawable.man_f2,
				R.drawable.man_g2)
		val bzWomenIdsActive = arrayOf(
				R.drawable.woman_a1,
				R.drawable.woman_b1,
				R.drawable.woman_c1,
				R.drawable.woman_d1,
				R.drawable.woman_e1,
				R.drawable.woman_f1,
				R.drawable.woman_g1)
		val bzWomenIdsInactive = arrayOf(
				R.drawable.woman_a2,
				R.drawable.woman_b2,
				R.drawable.woman_c2,
				R.drawable.woman_d2,
				R.drawable.woman_e2,
				R.drawable.woman_f2,
				R.drawable.woman_g2)
		/**
		 * Screen positions of the five fat marks. Each of the four segments takes an equal quarter
		 * of the scale, whatever its width in percent.
		 */
		val fatXMarks = arrayOf(0f, 0.25f, 0.5f, 0.75f, 1f)
	}
	
	/*
		Индекс массы тела, единицы измерения безразмерны (кг / м*м)
	 */
	val bodyMassIndex = weightKg / heightM / heightM
	
	/*
		Зона, в которой расположен человек, по границам bodyMassIndexes:
		0 ИМТ < 16
		1 [16; 18.5]
		2 (18.5; 25]
		3 (25; 30]
		4 (30; 35]
		5 (35; 40]
		6 ИМТ > 40
	 */
	val bodyZoneIndex = when {
		// The first matching branch wins and the ranges are closed. A boundary BMI such as exactly
		// 18.5 therefore falls into the lower zone. With the default 67 kg and 1.62 m, the BMI is
		// 25.53, which gives zone 3.
		bodyMassIndex < bodyMassIndexes[0] -> 0
		bodyMassIndex in bodyMassIndexes[0]..bodyMassIndexes[1] -> 1
		bodyMassIndex in bodyMassIndexes[1]..bodyMassIndexes[2] -> 2
		bodyMassIndex in bodyMassIndexes[2]..bodyMassIndexes[3] -> 3
		bodyMassIndex in bodyMassIndexes[3]..bodyMassIndexes[4] -> 4
		bodyMassIndex in bodyMassIndexes[4]..bodyMassIndexes[5] -> 5
		else -> 6
	}
	
	// id подсказки для зоны, на которой находится человек
	val bodyZoneTextResId = arrayOf(
			R.string.bz_hint_0,
			R.string.bz_hint_1,
			R.string.bz_hint_2,
			R.string.bz_hint_3,
			R.string.bz_hint_4,
			R.string.bz_hint_5,
			R.string.bz_hint_6
	)[bodyZoneIndex]
	
	/*
		Нужно вернуть id картинки, которая отображает перса на нужной шкале.
		Для зоны человека берется активная картинка, для остальных - неактивная.
	 */
	val bodyZoneDrawableIds = Array(7) { id: Int ->
		when (isMale) {
			// Every zone gets an image, but only the one equal to bodyZoneIndex is taken from the
			// active set.
			true  -> if (id == bodyZoneIndex) bzMenIdsActive[id] else bzMenIdsInactive[id]
			false -> if (id == bodyZoneIndex) bzWomenIdsActive[id] else bzWomenIdsInactive[id]
		}
	}
	
	/*
		Координата индекса массы тела
	 */
	val bmiCoordinate = when {
		// Maps BMI 12.5..42.5 linearly onto 0..1 and clamps outside it, since 12.5 / 30 =
		// 0.41666666. A BMI of 25.53 gives about 0.434.
		bodyMassIndex < 12.5f        -> 0f
		bodyMassIndex in 12.5f..42.5f -> 0.033333335f * bodyMassIndex - 0.41666666f
		else                         -> 1f
	}
	
	/*
		Параметры отметок на шкале (кг)
	 */
	val bodyZoneMarks = ArrayList<Float>(6).apply {
		// Converts each BMI boundary back into kilograms for this height. For 1.62 m the first
		// mark is 16 * 2.6244 ≈ 42.0 kg.
		for (i in 0..5) add(bodyMassIndexes[i] * heightM * heightM)
	}
	
	/*
		Нормальные веса рассчитанные по таким формулам:
		Бёккер
		Если рост < 1.65м, то вес = рост - 103
		Если рост в диапазоне [1.65, 1.75]м, то вес = рост - 106
		Если рост > 1.75м, то вес = рост - 110
		---
		Брок
		вес = рост(см) - 100
		---
		Отто:
		для мужчин вес = Брок - (Брок - 52)*0.2
		для женщин вес = Брок - (Брок - 52)*0.4
		---
		Татон:
		вес = рост - 100 - (рост - 100) / 20
		---
		Нуорден
		вес = 42 * м
		---
		Бреитман
		вес = 70 * м - 50
		---
		Габе
		вес = 55 + 0.8 * (рост - 150)
	*/
	val normalWeight: Float
	/**
	 * One entry per formula, in the same order as they are averaged into normalWeight.
	 */
	val allNormalWeights: Array<NamedValue>
	
	/**
	 * For 1.62 m (male) this gives 59, 62, 60, 58.9, 68.04, 63.4 and 64.6 kg, so normalWeight is
	 * about 62.3.
	 */
	init {
		/*
			Нормальный вес
		*/
		val wkb = if (heightM < 1.65f) heightM * 100 - 103 else
			if (1.65f <= heightM && heightM <= 1.75f) heightM * 100 - 106 else heightM * 100 - 110
		// Broca formula: (1.62 - 1) * 100 = 62 kg.
		val wbr = (heightM - 1f) * 100f
		val wot = wbr - (wbr - 52f) * (if (isMale) 0.2f else 0.4f)
		val wtt = heightM * 100 - ((heightM * 100 - 100) / 20 + 100)
		val wnn = 42 * heightM
		val wbrt = 70 * heightM - 50
		val wgb = 55 + 0.8f * (heightM * 100 - 150)
		normalWeight = arrayOf(wkb, wbr, wot, wtt, wnn, wbrt, wgb).average().toFloat()
		allNormalWeights = arrayOf(
				NamedValue(R.string.nw_bekkert, wkb),
				NamedValue(R.string.nw_brok, wbr),
				NamedValue(R.string.nw_otto, wot),
				NamedValue(R.string.nw_taton, wtt),
				NamedValue(R.string.nw_noorden, wnn),
				NamedValue(R.string.nw_breitmann, wbrt),
				NamedValue(R.string.nw_gabs, wgb)
		)
	}
	
	/*
		Идеальный вес (кг)
	 */
	val idealWeight by lazy {
		(heightM * 39.37f - 60) * 2.3f + (if (isMale) 50f else 45.5f)
	}
	
	/*
		Процентное содержание жира
		Расчитывается по 4 формулам ниже:
		1) Covert BAYLI
		Для мужчин (до 30 лет):
		%fat = (19.69*бедра + 39.37*обхват_живота – 118.11* предпоясье – 39.37*запястье)
		Для мужчин (после 30 лет):
		%fat = (19.69*бедра + 39.37*обхват_живота – 106.3* предпоясье – 39.37*запястье)
		Для женщин (до 30 лет):
		%fat = 31.5*(обхват_бедер) – 78.74*(обхват_костной_части_ноги) + 39.37*(обхват_бедра на уровне таза) – 39.37*(обхват_запястья)
		Для женщин (после 30 лет):
		%fat = 39.37*(обхват_бедер) – 78.74*(обхват_костной_части_ноги) + 39.37*(обхват_бедра на уровне таза) – 39.37*(обхват_запястья)
		---
		2) Формула метода YMCA (универсальна для обоих полов)
		%fat = 100*(163.39*талия – 0.181* weightKg – (мужчины: 98.42; женщины: 76.76)) / 2.205 / weightKg
		---
		3) Формула метода YMCA (2)
		Для мужчин:
		%fat = 100*(163.39*талия – 0.181*weightKg – 94.42) / 2.205 / weightKg
		Для женщин:
		%fat = 100*(6.181*талия + 9.646*(обхват_бедер) + 0.591* weightKg – 12.52*(обхват_запястья) – 17.087*(обхват_предплечья) – 8.987) / 2.205 / weightKg
		---
		4) Приближенная формула Венланда
		%fat = 2154.29 * weightKg / (39.37 * рост)^2 + 0.16 * age – (мужчины: 19.34; женщины: 9)
		---
		нужно взять средние по мужчинам и женщинам
		В этих формулах:
		weightKg - вес в кг
		рост - рост в м
		обхват_живота - обхват живота в дюймах
		возраст - возраст в годах
		талия - размер талии в метрах
		Формулы универсальны для тела человека в любом положении, если обхват измеряется в каком-нибудь одном месте первых двух формул - на уровне пупка,
		в третьей формуле - на уровне последнего ребра.
		Повышенное значение содержания жировой ткани в организме свидетельствует о наличии лишнего веса,
		заниженное - о недостаточном весе, однако,
		границы нормальных значений менее жёстко обозначены,
		чем в методике оценки типа телосложения по формуле Кетле.
		Кроме того, формула Кетле более удобна для расчётов.
		
		Также интересным оказалось разделение по возрастным группам показателей процентного содержания жировой
		ткани так, пограничные значения индикатора лежат в диапазонах H1-H2, H2-H3 и H3-H4 из массивов:
		Мужчины:
		Возраст Низкий H1 Средний нижний H2 Средний верхний H3 Высокий H4 Очень высокий;
		до 21 года: 0-7,4   7,4-15,2  15,2-20,8 20,8-100    >20,8;
		21-25 лет: 0-10,6   10,6-16,2 16,2-21,8 21,8-100    >21,8;
		26-30 лет: 0-11,7   11,7-17,3 17,3-23,9 23,9-100    >23,9;
		31-35 лет: 0-12,7   12,7-18,4 18,4-25   25-100      >25;
		36-40 лет: 0-13,8   13,8-21   21-26     26-100      >26;
		41-45 лет: 0-16,9   16,9-22   22-27,1   27,1-100    >27,1;
		46-50 лет: 0-17,9   17,9-23,2 23,2-29,1 29,1-100    >29,1;
		51-55 лет: 0-19     19-24,2   24,2-30,2 30,2-100    >30,2;
		56 лет и старше: 0-20   20-26,7   26,7-32   32-100      >32.
		---
		Женщины:
		Возраст Низкий H1 Средний нижний H2 Средний верхний H3 Высокий H4 Очень высокий;
		до 21 года: 0-16,7     16,7-24    24-29,6        29,6-100   >29,6;
		21-25 лет: 0-19,4      19,4-24,6  24,6-30,2      30,2-100   >30,2;
		26-30 лет: 0-20        20-25,3    25,3-32        32-100     >32;
		31-35 лет: 0-20,6      20,6-25,9  25,9-32,7      32,7-100   >32,7;
		36-40 лет: 0-21,2      21,2-28    28-33,3        33,3-100   >33,3;
		41-45 лет: 0-23,7      23,7-28,7  28,7-33,9      33,9-100   >33,9;
		46-50 лет: 0-24,3      24,3-29,4  29,4-35,5      35,5-100   >35,5;
		51-55 лет: 0-25        25-30      30-36,1        36,1-100   >36,1;
		56 лет и старше: 0-25,6    25,6-32    32-37,7        37,7-100   >37,7.
		---
		нужно взять средние по мужчинам и женщинам
		
		% жира лежит в параметре fatPercentage
	 */
	val fatPercentage: Float
	/**
	 * The four fat formulas, kept in the same order as they are averaged.
	 */
	val allFatPercentages: Array<NamedValue>
	
	/**
	 * This block must stay above the metabolism block and above fatTextResId. Kotlin runs
	 * initializers in declaration order, and both of those read fatPercentage.
	 */
	init {
		val pf1 = if (isMale) { // пол мужской
			if (age <= 30) { // возраст <= 30
				19.69f * hipsM + 39.37f * waistM - 118.11f * forearmM - 39.37f * wristM
			} else { // возраст > 30
				19.69f * hipsM + 39.37f * waistM - 106.3f * forearmM - 39.37f * wristM
			}
		} else if (age <= 30) { // пол женский и возраст <= 30
			// For women, hipM and hipsM are the two hip girths and legM is the leg girth. All are
			// in metres scaled by 39.37 to inches.
			31.5f * hipM + 39.37f * hipsM - 78.74f * legM - 39.37f * wristM
		} else { // пол женский и возраст > 30
			39.37f * hipM + 39.37f * hipsM - 78.74f * legM - 39.37f * wristM
		}
		// The result is a percentage of body weight, because the fat mass is divided by 2.205 and
		// then by weightKg. A weightKg of 0 makes the result infinite or NaN.
		val pf2 = ((163.39f * waistM - 0.181f * weightKg) - (if (isMale) 98.42f else 76.76f)) / 2.205f / weightKg * 100
		val pf3 = if (isMale) {
			(163.39f * waistM - 0.181f * weightKg - 94.42f) / 2.205f / weightKg * 100
		} else {
			(9.646f * hipsM + (6.181f * waistM + (0.591f * weightKg - 12.52f * wristM)) - 17.087f * forearmM - 8.987f) / 2.205f / weightKg * 100
		}
		// The terms are BMI with height converted to inches, plus age and sex corrections.
		val pf4 = 0.16f * age + 2154.29f * weightKg / 39.37f / 39.37f / heightM / heightM - (if (isMale) 19.34f else 9f)
		// A single extreme formula shifts the mean by a quarter of its deviation.
		fatPercentage = arrayOf(pf1, pf2, pf3, pf4).average().toFloat()
		allFatPercentages = arrayOf(
				NamedValue(R.string.fp_covert_bayli, pf1),
				NamedValue(R.string.fp_ymca, pf2),
				NamedValue(R.string.fp_ymca2, pf3),
				NamedValue(R.string.fp_bmi, pf4)
		)
	}
	
	/*
		2МАССИВОВ массив значений процента жира с индикацией пола и возраста
		По этому массиву нужно найти индекс участка
	 */
	val fatPercentageMarks by lazy {
		// Each array holds five marks bounding four segments, and its last mark is always 100.
		// Ages below 0 fall through to the last row.
		if (isMale) { // мужчины ---------------------------------------------------------------------------------------
			when {
				0 <= age && age < 21  -> arrayOf(0f, 7.4f, 15.2f,  20.8f, 100f)
				21 <= age && age < 26 -> arrayOf(0f, 10.6f, 16.2f, 21.8f, 100f)
				26 <= age && age < 31 -> arrayOf(0f, 11.7f, 17.3f, 23.9f, 100f)
				31 <= age && age < 36 -> arrayOf(0f, 12.7f, 18.4f, 25f,   100f)
				36 <= age && age < 41 -> arrayOf(0f, 13.8f, 21f,   26f,   100f)
				41 <= age && age < 46 -> arrayOf(0f, 16.9f, 22f,   27.1f, 100f)
				46 <= age && age < 51 -> arrayOf(0f, 17.9f, 23.2f, 29.1f, 100f)
				51 <= age && age < 56 -> arrayOf(0f, 19f,   24.2f, 30.2f, 100f)
				else                  -> arrayOf(0f, 20f,   26.7f, 32f,   100f)
			}
		} else { // женщины ---------------------------------------------------------------------------------------------
			when {
				0 <= age && age < 21  -> arrayOf(0f, 16.7f, 24f,   29.6f, 100f)
				21 <= age && age < 26 -> arrayOf(0f, 19.4f, 24.6f, 30.2f, 100f)
				26 <= age && age < 31 -> arrayOf(0f, 20f,   25.3f, 32f,   100f)
				31 <= age && age < 36 -> arrayOf(0f, 20.6f, 25.9f, 32.7f, 100f)
				36 <= age && age < 41 -> arrayOf(0f, 21.2f, 28f,   33.3f, 100f)
				41 <= age && age < 46 -> arrayOf(0f, 23.7f, 28.7f, 33.9f, 100f)
				46 <= age && age < 51 -> arrayOf(0f, 24.3f, 29.4f, 35.5f, 100f)
				51 <= age && age < 56 -> arrayOf(0f, 25f,   30f,   36.1f, 100f)
				else                  -> arrayOf(0f, 25.6f, 32f,   37.7f, 100f)
			}
		}
	}
	
	/*
		Индекс отрезка на котором находится жира. 0 ~ [0;7]
	 */
	val fatIndex by lazy {
		// Negative percentages are pinned to segment 0. A value equal to a mark counts as the
		// lower segment.
		if (fatPercentage < 0) 0 else {
			for (i in fatPercentageMarks.indices) {
				val f1 = fatPercentageMarks[i]
				// i never reaches 4, because the i == 3 check returns first. That keeps i + 1
				// within the five marks. Anything above the third segment, including over 100 or
				// NaN, ends up as 3.
				val f2 = fatPercentageMarks[i + 1]
				// если процент находится в отрезке [i; i+1], то ответ - i
				if (f1 <= fatPercentage && fatPercentage <= f2) return@lazy i
				// если дошли до последнего отрезка, то вернуть его
				if (i == 3) return@lazy fatPercentageMarks.size - 2
			}
			0
		}
	}
	
	// id подсказки для отрезка процента жира
	val fatTextResId = arrayOf(
			R.string.fp_hint_0,
			R.string.fp_hint_1,
			R.string.fp_hint_2,
			R.string.fp_hint_3
	)[fatIndex]

	/*
		Координата процента жира
	 */
	val fatCoordinate by lazy {
		// Interpolates within the segment. For marks 11.7..17.3 and 14.5 % fat, the result is 0.25
		// + 0.5 * 0.25 = 0.375. Values below 0 or above 100 can land outside 0..1.
		val f1 = fatPercentageMarks[fatIndex]
		val f2 = fatPercentageMarks[fatIndex + 1]
		val fatX1 = fatXMarks[fatIndex]
		val fatX2 = fatXMarks[fatIndex + 1]
		val b = (f1 * fatX2 - f2 * fatX1) / (fatX2 - fatX1)
		val y = (fatPercentage - b) / ((f2 - f1) / (fatX2 - fatX1))
		y
	}
	
	/*
		Основной обмен веществ
	*/
	val metabolism: Float
	val allMetabolisms: Array<NamedValue>
	
	/**
	 * The Katch formula uses fatPercentage, so this block depends on the fat block running first.
	 * Each formula is already multiplied by activityLevel.
	 */
	init {
		/*
			Формула Кетча-МакАрдла, которая учитывает жировую массу
		 */
		val ketch = ((100 - fatPercentage) * (0.216f * weightKg) + 370) * activityLevel
		/*
			Формула Mifflin-St Jer
		 */
		val mifflin = (if (isMale) 625 * heightM + 9.99f * weightKg - 4.92f * age + 5 else
			625 * heightM + 9.99f * weightKg - 4.92f * age - 161) * activityLevel
		/*
			Формула Harris-Benedict
		 */
		val harris = (if (isMale) 66 + 13.7f * weightKg + 500 * heightM - 6.76f * age else
			655 + 9.6f * weightKg + 180 * heightM - 4.7f * age) * activityLevel
		// A plain mean of the three estimates.
		metabolism = arrayOf(ketch, mifflin, harris).average().toFloat()
		allMetabolisms = arrayOf(
				NamedValue(R.string.m_ketch, ketch),
				NamedValue(R.string.m_mifflin, mifflin),
				NamedValue(R.string.m_harris, harris)
		)
	}
	
	/*
		При создании экземпляра без аргументов будут установлены параметры по умолчанию:
		Мужчина 30 лет:
		- весом 67кг
		- ростом 1.62м
		- объем талии в районе пупка 76см
		- обхват предплечий 26.5см
		- обхват запястий 18см
		- объем бедер на уровне таза 1.1м
		- обхват бедра на уровне пупка 65см
		- обхват талии на уровне голеностопа 36.5см
	 */
	constructor() : this(
			isMale = true,
			age = 30,
			weightKg = 67f,
			heightM = 1.62f,
			waistM = 0.76f,
			forearmM = 0.26500f,
			wristM = 0.18f,
			hipsM = 1.1F,
			hipM = 0.65f,
			legM = 0.365f,
			activityLevel = 1.35f
	)
}
