// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Reads the charset and the cache rules (Cache-Control, Expires, ETag, Last-Modified) of an answer. */
public class HttpHeaderParser {
    private static final String DEFAULT_CHARSET = "UTF-8";

    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = 0, lastModified = 0, serverExpires = 0, softExpire = 0, finalExpire = 0;
        long maxAge = 0, staleWhileRevalidate = 0;
        boolean hasCacheControl = false, mustRevalidate = false;

        String value = get(headers, "Date");
        if (value != null) serverDate = parseDateAsEpoch(value);

        value = get(headers, "Cache-Control");
        if (value != null) {
            hasCacheControl = true;
            for (String token : value.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try { maxAge = Long.parseLong(token.substring(8)); } catch (Exception ignored) { }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try { staleWhileRevalidate = Long.parseLong(token.substring(23)); } catch (Exception ignored) { }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }

        value = get(headers, "Expires");
        if (value != null) serverExpires = parseDateAsEpoch(value);
        value = get(headers, "Last-Modified");
        if (value != null) lastModified = parseDateAsEpoch(value);
        String serverEtag = get(headers, "ETag");

        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        }

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        return entry;
    }

    private static String get(Map<String, String> headers, String name) {
        if (headers == null) return null;
        String v = headers.get(name);
        if (v != null) return v;
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return null;
    }

    public static long parseDateAsEpoch(String dateStr) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        try { return f.parse(dateStr).getTime(); } catch (ParseException e) { return 0; }
    }

    public static String formatEpochAsRfc1123(long epoch) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new java.util.Date(epoch));
    }

    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = get(headers, "Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) return pair[1].trim();
            }
        }
        return defaultCharset;
    }

    public static String parseCharset(Map<String, String> headers) {
        // With no charset parameter in Content-Type this falls back to UTF-8, unlike the public
        // Volley HttpHeaderParser, whose one-argument parseCharset falls back to ISO-8859-1.
        return parseCharset(headers, DEFAULT_CHARSET);
    }
}
