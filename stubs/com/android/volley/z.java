// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** The request timed out. */
public class z extends ab {
    public z() { }
}
