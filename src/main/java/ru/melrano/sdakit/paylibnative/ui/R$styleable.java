/*
 * Exposes styleable attribute arrays and index constants for PaylibButton, PaylibNativeTheme and
 * PaylibToggleButton, with the arrays taken from the billing client's R$styleable class.
 */
package ru.melrano.sdakit.paylibnative.ui;

public final class R$styleable {
    public static final int[] PaylibButton;
    public static final int PaylibButton_android_text = 1;
    public static final int PaylibButton_paylib_button_style = 2;
    public static final int[] PaylibNativeTheme;
    public static final int[] PaylibToggleButton;
    public static final int PaylibToggleButton_android_checked = 1;
    public static final int PaylibToggleButton_track_checked_tint = 2;
    public static final int PaylibToggleButton_track_unchecked_tint = 3;

    static {
        // Assigned in a static initializer, so these fields refer to the billing client's array
        // objects, and each index constant selects a position in the array sharing its prefix.
        PaylibButton = ru.rustore.sdk.billingclient.R$styleable.PaylibButton;
        PaylibNativeTheme = ru.rustore.sdk.billingclient.R$styleable.PaylibNativeTheme;
        PaylibToggleButton = ru.rustore.sdk.billingclient.R$styleable.PaylibToggleButton;
    }
}
