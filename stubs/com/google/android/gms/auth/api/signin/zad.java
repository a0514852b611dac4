// Stand-in for an obfuscated Google Play services helper that the payment sheet's error mapping
// names (R8 merged it there): it gives the text of a throwable for the error's debug line.
package com.google.android.gms.auth.api.signin;

public final class zad {
    public static String a(Throwable throwable) {
        return String.valueOf(throwable);
    }
}
