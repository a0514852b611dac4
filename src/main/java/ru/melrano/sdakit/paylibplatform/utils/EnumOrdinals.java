package ru.melrano.sdakit.paylibplatform.utils;

/** The ordinals that the SDK modules' enum name tables hand out. */
public final class EnumOrdinals {
    /** The 1-based ordinals of an unboxed enum with count constants. */
    public static int[] values(int count) {
        int[] values = new int[count];
        // The ordinals are 1-based: count 3 gives {1, 2, 3}, count 0 gives an empty array, and a
        // negative count throws NegativeArraySizeException.
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }
}
