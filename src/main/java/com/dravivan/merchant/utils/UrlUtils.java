package com.dravivan.merchant.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query parameters of a scanned URL.
 */
public class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The text after the first "?", or null when there is none. A "#fragment" is dropped.
     */
    public static String truncateUrlPage(String url) {
        if (url == null) {
            return null;
        }
        String s = url.trim();
        int hash = s.indexOf('#');
        if (hash >= 0) {
            s = s.substring(0, hash);
        }
        int mark = s.indexOf('?');
        if (mark < 0) {
            return null;
        }
        return s.substring(mark + 1);
    }

    /**
     * The query of the URL as name/value pairs, e.g. "https://host/q?ID=123&t=1" gives {ID=123, t=1}.
     * A name without "=" maps to "". Without a query the map is empty; values are left as sent.
     */
    public static Map<String, String> urlSplit(String url) {
        Map<String, String> params = new HashMap<>();
        String query = truncateUrlPage(url);
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }
}
