// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

import java.util.Map;

/** Short name of NetworkResponse: a = status, b = body, c = headers, d = not modified, e = time. */
public class n extends NetworkResponse {
    public final int a;
    public final byte[] b;
    public final Map<String, String> c;
    public final boolean d;
    public final long e;

    public n(int statusCode, byte[] data, Map<String, String> headers, boolean notModified, long networkTimeMs) {
        super(statusCode, data, headers, notModified, networkTimeMs);
        a = statusCode; b = data; c = this.headers; d = notModified; e = networkTimeMs;
    }

    public n(byte[] data) { this(200, data, null, false, 0); }
    public n(byte[] data, Map<String, String> headers) { this(200, data, headers, false, 0); }

    static n of(NetworkResponse r) {
        if (r instanceof n) return (n) r;
        return new n(r.statusCode, r.data, r.headers, r.notModified, r.networkTimeMs);
    }
}
