// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.MemoryCache;
import com.android.volley.h;
import com.android.volley.s;

/** Short name of Volley: a(context, network, threads, delivery) makes and starts a queue. */
public class aa {
    public static s a(Context context, z network, int threadPoolSize, h delivery) {
        z net = network != null ? network : new z();
        s queue = delivery != null ? new s(new MemoryCache(5 * 1024 * 1024), net, threadPoolSize, delivery)
                : new s(new MemoryCache(5 * 1024 * 1024), net, threadPoolSize);
        queue.start();
        return queue;
    }

    public static s a(Context context) { return a(context, null, 4, null); }
}
