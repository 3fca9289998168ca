// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** The error type the requests and listeners work with (short name of VolleyError). */
public class ab extends VolleyError {
    /** A code of the app's own errors (e.g. -6 session invalid, -8 cancelled in code); 0 otherwise. */
    public int errorCode;
    public ab() { }
    public ab(n response) { super(response); }
    public ab(String message) { super(message); }
    public ab(String message, Throwable cause) { super(message, cause); }
    public ab(Throwable cause) { super(cause); }
}
