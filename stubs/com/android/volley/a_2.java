// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** A request could not build its headers or body, or authentication failed (short name; AuthFailureError is one). */
public class a_2 extends ab {
    public a_2() { }
    public a_2(n response) { super(response); }
    public a_2(String message) { super(message); }
    public a_2(String message, Throwable cause) { super(message, cause); }
}
