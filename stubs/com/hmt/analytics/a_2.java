// Stand-in for the HMT analytics SDK (com.hmt.analytics): nothing is collected or sent.
package com.hmt.analytics;

import android.content.Context;

/** Page tracking: e(context) on resume, c(context) on pause. */
public class a_2 {
    public static void e(Context context) { }
    public static void c(Context context) { }
}
