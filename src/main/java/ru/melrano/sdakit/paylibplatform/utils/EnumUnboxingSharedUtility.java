package ru.melrano.sdakit.paylibplatform.utils;

/** The helper that the SDK modules' enum-unboxing tables share. */
public final class EnumUnboxingSharedUtility {
    /** The 1-based ordinals of an unboxed enum with count constants. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }
}
