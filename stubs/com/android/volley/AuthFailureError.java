// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** Authentication failed, or a request could not build its headers/body. */
public class AuthFailureError extends VolleyError {
    public AuthFailureError() { }
    public AuthFailureError(NetworkResponse response) { super(response); }
    public AuthFailureError(String message) { super(message); }
    public AuthFailureError(String message, Throwable cause) { super(message, cause); }
}
