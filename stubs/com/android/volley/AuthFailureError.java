// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** Authentication failed, or a request could not build its headers/body. */
public class AuthFailureError extends a_2 {
    public AuthFailureError() { }
    public AuthFailureError(n response) { super(response); }
    public AuthFailureError(String message) { super(message); }
    public AuthFailureError(String message, Throwable cause) { super(message, cause); }
}
