// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** A network error while performing the request. */
public class m extends ab {
    public m() { }
    public m(Throwable cause) { super(cause); }
    public m(n response) { super(response); }
}
