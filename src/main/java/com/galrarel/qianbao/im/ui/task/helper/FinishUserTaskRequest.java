package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.DefaultRetryPolicy;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;

/**
 * Reports a finished task (POST). The server may take a while to settle the reward, so the
 * request waits up to 45 seconds and is tried once more.
 */
public class FinishUserTaskRequest<T> extends QBaoJsonRequest<T> {

    public FinishUserTaskRequest(String url, Class<T> clazz, com.android.volley.Response.Listener<T> listener,
                                 com.android.volley.Response.ErrorListener errorListener) {
        super(1, url, clazz, listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(45000, 1, 1.0F));
    }
}
