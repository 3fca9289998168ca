// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** Short name of DefaultRetryPolicy. */
public class g extends DefaultRetryPolicy {
    public g() { }
    public g(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) { super(initialTimeoutMs, maxNumRetries, backoffMultiplier); }
}
