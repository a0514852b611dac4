package ru.melrano.sdakit.paylibpayment.domain.network.response.products;

import java.time.Period;

import ru.melrano.sdakit.paylibpayment.api.network.entity.products.SubscriptionPeriod;

/** Reads the subscription periods of a product. */
public final class SubscriptionPeriodParser {
    /** Reads an ISO-8601 period such as P1M or P1Y2M3D (weeks count as days). */
    public static SubscriptionPeriod parse(String period) {
        // Throws DateTimeParseException on malformed text. P2W gives 14 days, and P14M stays 14
        // months because nothing is normalized.
        Period parsed = Period.parse(period);
        return new SubscriptionPeriod(parsed.getYears(), parsed.getMonths(), parsed.getDays());
    }
}
