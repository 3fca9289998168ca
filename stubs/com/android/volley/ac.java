// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

import android.util.Log;

/** Short name of VolleyLog: a = verbose, b = debug, c = error with throwable, d = error. */
public class ac extends VolleyLog {
    public static void a(String format, Object... args) { v(format, args); }
    public static void b(String format, Object... args) { d(format, args); }
    public static void c(String format, Object... args) { e(format, args); }
    public static void a(Throwable tr, String format, Object... args) { e(tr, format, args); }
    public static void d(String format, Object... args) { Log.e(TAG, fmt(format, args)); }
}
