// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.MemoryCache;
import com.android.volley.RequestQueue;

/** Makes a started request queue over the HttpURLConnection network. */
public class Volley {
    public static RequestQueue newRequestQueue(Context context) { return newRequestQueue(context, 4); }

    public static RequestQueue newRequestQueue(Context context, int threadPoolSize) { return newRequestQueue(context, null, threadPoolSize, null); }

    public static RequestQueue newRequestQueue(Context context, BasicNetwork network) { return newRequestQueue(context, network, 4, null); }

    /** Makes and starts a queue over the given network (or a new one), with the given delivery (or the main thread's). */
    public static RequestQueue newRequestQueue(Context context, BasicNetwork network, int threadPoolSize, ExecutorDelivery delivery) {
        BasicNetwork net = network != null ? network : new BasicNetwork();
        RequestQueue queue = delivery != null ? new RequestQueue(new MemoryCache(5 * 1024 * 1024), net, threadPoolSize, delivery)
                : new RequestQueue(new MemoryCache(5 * 1024 * 1024), net, threadPoolSize);
        queue.start();
        return queue;
    }
}
