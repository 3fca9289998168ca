// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** The request timed out. */
public class TimeoutError extends VolleyError {
    public TimeoutError() { }
}
