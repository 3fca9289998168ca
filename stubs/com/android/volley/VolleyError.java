// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** Root of the request errors. */
public class VolleyError extends Exception {
    /** A code of the app's own errors (e.g. -6 session invalid, -8 cancelled in code); 0 otherwise. */
    public int errorCode;
    public final NetworkResponse networkResponse;
    private long networkTimeMs;

    public VolleyError() { networkResponse = null; }
    public VolleyError(NetworkResponse response) { networkResponse = response; }
    public VolleyError(String message) { super(message); networkResponse = null; }
    public VolleyError(String message, Throwable cause) { super(message, cause); networkResponse = null; }
    public VolleyError(Throwable cause) { super(cause); networkResponse = null; }

    void setNetworkTimeMs(long ms) { networkTimeMs = ms; }
    public long getNetworkTimeMs() { return networkTimeMs; }
}
