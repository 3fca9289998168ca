// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** Performs a request over the network. */
public interface Network {
    NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
