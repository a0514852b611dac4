// Stand-in for androidx.compose.runtime.InvalidationResult$EnumUnboxingSharedUtility, an R8 helper
// that the billing SDK copy's enum-unboxing tables call. Only the called member.
package androidx.compose.runtime;

public final class InvalidationResult$EnumUnboxingSharedUtility {
    /** The 1-based ordinals of an unboxed enum with count constants. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }
}
