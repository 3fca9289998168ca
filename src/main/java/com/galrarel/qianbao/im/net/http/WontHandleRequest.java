/*
 * Fire-and-forget request with low priority, no error listener, a 25000 ms timeout, zero retries,
 * backoff multiplier 1, and a response that is neither parsed nor delivered.
 */
package com.galrarel.qianbao.im.net.http;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

public class WontHandleRequest extends Request<Object> {

    public WontHandleRequest(int method, String url) {
        super(method, url, Priority.LOW, null, new DefaultRetryPolicy(25000, 0, 1f));
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        return Response.success(null,null);
    }

    @Override
    protected void deliverResponse(Object response) {
    }

}
