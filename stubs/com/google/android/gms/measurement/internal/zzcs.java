// Stand-in for com.google.android.gms.measurement.internal.zzcs, an obfuscated Play services class
// that the billing SDK copy calls to build a URL query string. Only the called member.
package com.google.android.gms.measurement.internal;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.Pair;

public final class zzcs {
    /** Joins the pairs as name=value&..., each part URL-encoded. */
    public static String a(List<Pair<String, String>> params) {
        StringBuilder query = new StringBuilder();
        for (Pair<String, String> param : params) {
            if (query.length() > 0) query.append('&');
            query.append(URLEncoder.encode(param.getFirst(), StandardCharsets.UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(param.getSecond(), StandardCharsets.UTF_8));
        }
        return query.toString();
    }
}
