// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** Short name of ParseError. */
public class p extends ParseError {
    public p() { }
    public p(n response) { super(response); }
    public p(Throwable cause) { super(cause); }
}
