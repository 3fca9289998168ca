// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** No connection could be made. */
public class o extends m {
    public o() { }
    public o(Throwable cause) { super(cause); }
}
