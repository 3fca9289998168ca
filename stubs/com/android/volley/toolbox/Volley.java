// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.s;

/** Makes a started request queue over the HttpURLConnection network. */
public class Volley {
    public static s newRequestQueue(Context context) { return newRequestQueue(context, 4); }

    public static s newRequestQueue(Context context, int threadPoolSize) { return aa.a(context, null, threadPoolSize, null); }

    public static s newRequestQueue(Context context, z network) { return aa.a(context, network, 4, null); }
}
