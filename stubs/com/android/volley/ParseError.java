// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** The response could not be parsed. */
public class ParseError extends VolleyError {
    public ParseError() { }
    public ParseError(NetworkResponse response) { super(response); }
    public ParseError(Throwable cause) { super(cause); }
}
