package com.galrarel.qianbao.im.net.http;

import com.android.volley.g;
import com.android.volley.n;
import com.android.volley.q;
import com.android.volley.u;

/**
 * Fire-and-forget request: low priority, 25 s timeout, no retries, with the result discarded.
 */
public class WontHandleRequest extends q<Object> {

    public WontHandleRequest(int method, String url) {
        super(method, url, a_2.LOW, null, new g(25000, 0, 1f));
    }

    @Override
    protected u<Object> parseNetworkResponse(n response) {
        // The body is never parsed; a null result with no cache entry is enough because delivery
        // does nothing.
        return u.a(null,null);
    }

    @Override
    protected void deliverResponse(Object response) {
    }

}
