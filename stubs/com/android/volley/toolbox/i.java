// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import java.util.Map;

/** Short name of HttpHeaderParser. */
public class i extends HttpHeaderParser {
    public static String a(Map<String, String> headers) { return parseCharset(headers); }
    public static Cache.Entry a(NetworkResponse response) { return parseCacheHeaders(response); }
    public static long a(String date) { return parseDateAsEpoch(date); }
}
