// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** No connection could be made. */
public class NoConnectionError extends NetworkError {
    public NoConnectionError() { }
    public NoConnectionError(Throwable cause) { super(cause); }
}
