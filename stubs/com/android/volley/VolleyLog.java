// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

import android.util.Log;

import java.util.Locale;

/** Logging of the request machinery. */
public class VolleyLog {
    public static String TAG = "Volley";
    public static boolean DEBUG = false;

    static String fmt(String format, Object... args) {
        try { return args == null || args.length == 0 ? format : String.format(Locale.US, format, args); }
        catch (RuntimeException e) { return format; }
    }
    public static void v(String format, Object... args) { if (DEBUG) Log.v(TAG, fmt(format, args)); }
    public static void d(String format, Object... args) { Log.d(TAG, fmt(format, args)); }
    public static void e(String format, Object... args) { Log.e(TAG, fmt(format, args)); }
    public static void e(Throwable tr, String format, Object... args) { Log.e(TAG, fmt(format, args), tr); }
    public static void wtf(String format, Object... args) { Log.wtf(TAG, fmt(format, args)); }
}
