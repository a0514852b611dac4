package com.bridania.pedometer.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its default SharedPreferences: the profile (gender, weight, height,
 * units, step length), the steps goal, the counter switch and what has been bought. Weight is
 * stored in kilograms, height and step length in centimetres, whatever units are shown.
 */
public class Prefs {
    private static final String IS_MALE = "is_male";
    private static final String WEIGHT = "weight";
    private static final String HEIGHT = "height";
    private static final String IS_METRIC = "is_metric";
    private static final String STEP_MANUAL = "step_manual";
    private static final String STEP_LENGTH = "step_length";
    private static final String STEPS_GOAL = "steps_goal";
    private static final String STEP_COUNTER_ENABLED = "pref_step_counter_enabled";
    private static final String FIRST_LAUNCH_TIME = "first_launch_time";
    private static final String BOUGHT = "bought_";
    private static final String NEVER_ASK_AGAIN = "never_ask_again_";

    public static final float DEFAULT_WEIGHT_KG = 70f;
    public static final float DEFAULT_HEIGHT_CM = 170f;
    public static final int DEFAULT_STEPS_GOAL = 5000;

    private final SharedPreferences prefs;

    public Prefs(Context context) {
        // This is the same file name as the platform's default preferences, packageName +
        // "_preferences", so both read the same values.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * Unlike the other put methods, the value comes before the key here.
     */
    public void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    /**
     * Each put uses apply, which updates memory at once and writes to disk in the background.
     */
    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** {@code prefs[key, default]}: the stored value of the default's type, Boolean or Long. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        Object value;
        // The default must be a Boolean or a Long; anything else, such as an Int, fails the cast
        // to Long.
        if (defValue instanceof Boolean) value = prefs.getBoolean(key, (Boolean) defValue);
        else value = prefs.getLong(key, (Long) defValue);
        return (T) value;
    }

    /** {@code prefs[key] = flag}. */
    public void set(String key, boolean value) {
        putBoolean(key, value);
    }

    public boolean isMale() {
        return prefs.getBoolean(IS_MALE, true);
    }

    public void setMale(boolean isMale) {
        putBoolean(IS_MALE, isMale);
    }

    public float getWeightKg() {
        return prefs.getFloat(WEIGHT, DEFAULT_WEIGHT_KG);
    }

    public void setWeightKg(float weightKg) {
        putFloat(WEIGHT, weightKg);
    }

    public float getHeightCm() {
        return prefs.getFloat(HEIGHT, DEFAULT_HEIGHT_CM);
    }

    public void setHeightCm(float heightCm) {
        putFloat(HEIGHT, heightCm);
    }

    public boolean isMetric() {
        return prefs.getBoolean(IS_METRIC, true);
    }

    public void setMetric(boolean isMetric) {
        putBoolean(IS_METRIC, isMetric);
    }

    /** Whether the step length was entered by hand rather than worked out from the height. */
    public boolean isStepLengthManual() {
        return prefs.getBoolean(STEP_MANUAL, false);
    }

    /** Step length worked out from height and gender. */
    public float getAutoStepLengthCm() {
        // For example, a height of 170 cm gives 170 × 0.415 = 70.55 cm for a man and 170 × 0.413 =
        // 70.21 cm otherwise.
        return getHeightCm() * (isMale() ? 0.415f : 0.413f);
    }

    public float getStepLengthCm() {
        // The stored length counts only while the manual flag is set; otherwise the length is
        // recomputed from height and gender on each call.
        return isStepLengthManual() ? prefs.getFloat(STEP_LENGTH, getAutoStepLengthCm()) : getAutoStepLengthCm();
    }

    /** A length entered by hand is kept; an automatic one clears the manual length. */
    public void setStepLengthCm(float stepLengthCm, boolean manual) {
        // Both values go in one edit, so the flag and the length are saved together.
        prefs.edit().putBoolean(STEP_MANUAL, manual).putFloat(STEP_LENGTH, stepLengthCm).apply();
    }

    public int getStepsGoal() {
        return prefs.getInt(STEPS_GOAL, DEFAULT_STEPS_GOAL);
    }

    public boolean getStepCounterEnabled() {
        return prefs.getBoolean(STEP_COUNTER_ENABLED, true);
    }

    public boolean isBought(String skuId) {
        // Each purchase is a flag under "bought_" plus the SKU, e.g. "bought_no_ads".
        return prefs.getBoolean(BOUGHT + skuId, false);
    }

    public void setIsBought(String skuId) {
        putBoolean(BOUGHT + skuId, true);
    }

    public boolean getAreAdsOff() {
        return isBought(AppProduct.NoAds.getSkuId());
    }

    public void setNeverAskAgainChecked(String permission, boolean checked) {
        putBoolean(NEVER_ASK_AGAIN + permission, checked);
    }

    /** The first time the app ran, recorded on first read. */
    public long getFirstLaunchTime() {
        // The first call writes the current time, so the value is the time of the first read;
        // later calls never change it.
        if (!prefs.contains(FIRST_LAUNCH_TIME)) {
            putLong(FIRST_LAUNCH_TIME, System.currentTimeMillis());
        }
        // apply has already updated memory, so the stored time is returned rather than the
        // default.
        return prefs.getLong(FIRST_LAUNCH_TIME, 0L);
    }

    /** Distance for a number of steps, in kilometres or miles as the units are set. */
    public float getDistance(int steps) {
        float km = distanceKm(steps);
        // For example, 10 km × 0.621371 ≈ 6.21 miles.
        return isMetric() ? km : km * UtilsKt.MILES_PER_KM;
    }

    /** Kilocalories burnt walking a number of steps: about half a kilocalorie per kilogram and kilometre. */
    public float getCalories(int steps) {
        // For example, 70 kg over 5 km gives 0.5 × 70 × 5 = 175 kcal.
        return 0.5f * getWeightKg() * distanceKm(steps);
    }

    private float distanceKm(int steps) {
        // Centimetres become kilometres here, e.g. 10000 steps × 70 cm = 700000 cm = 7 km.
        return steps * getStepLengthCm() / 100f / 1000f;
    }

    public String getFormattedWeight(Context context) {
        return UtilsKt.getFormattedWeight(context, getWeightKg());
    }

    public String getFormattedHeight(Context context) {
        return UtilsKt.getFormattedHeight(context, getHeightCm());
    }
}
