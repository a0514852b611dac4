package ru.melrano.sdakit.paylibpayment.domain.network.data;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.Pair;

/** Builds the query string of a backend request. */
public final class UrlQuery {
    /** Joins the pairs as name=value&..., each part URL-encoded. */
    public static String build(List<Pair<String, String>> params) {
        StringBuilder query = new StringBuilder();
        for (Pair<String, String> param : params) {
            // The separator goes before every pair but the first, so an empty list yields an empty
            // string.
            if (query.length() > 0) query.append('&');
            // URLEncoder is form style: a space becomes '+', not %20.
            query.append(URLEncoder.encode(param.getFirst(), StandardCharsets.UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(param.getSecond(), StandardCharsets.UTF_8));
        }
        return query.toString();
    }
}
