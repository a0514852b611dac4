// Stand-in for com.google.android.gms.measurement.internal.zzct, an obfuscated Play services class
// that the billing SDK copy calls to read a subscription period. Only the called member.
package com.google.android.gms.measurement.internal;

import java.time.Period;

import ru.melrano.sdakit.paylibpayment.api.network.entity.products.SubscriptionPeriod;

public final class zzct {
    /** Reads an ISO-8601 period such as P1M or P1Y2M3D (weeks count as days). */
    public static SubscriptionPeriod b(String period) {
        Period parsed = Period.parse(period);
        return new SubscriptionPeriod(parsed.getYears(), parsed.getMonths(), parsed.getDays());
    }
}
