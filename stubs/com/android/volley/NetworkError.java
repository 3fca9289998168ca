// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** A network error while performing the request. */
public class NetworkError extends VolleyError {
    public NetworkError() { }
    public NetworkError(Throwable cause) { super(cause); }
    public NetworkError(NetworkResponse response) { super(response); }
}
