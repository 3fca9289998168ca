// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** The server answered with an error status. */
public class ServerError extends VolleyError {
    public ServerError() { }
    public ServerError(NetworkResponse response) { super(response); }
}
