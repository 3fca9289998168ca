/*
 * Sends a dislike for a stuff item with method 0 to the dislike URL, passing stuffId as the only
 * parameter. The two overloads build the same request and differ only in the listeners. The first
 * posts a StuffDislikedEvent on success, and the second calls an OnItemDeleteListener directly.
 * Each request is tagged with the context, so Volley can cancel it by that tag, and is then added
 * to the application's shared queue.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.stuffapi;

import android.content.Context;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.AdsAdapter;

import java.util.HashMap;

public final class StuffDislikeApi {
    /**
     * The position is not sent to the server; it only travels to the success listener.
     */
    public static void dislikeStuff(Context context, String stuffId, int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stuffId", stuffId);
        QBJsonObjectRequest request = new QBJsonObjectRequest(0, ServerUrl.URL_STUFF_DISLIKE, null, new DislikeSuccessListener(position), new DislikeErrorListener());
        request.setParams(params);
        request.setTag(context);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    public static void dislikeStuff(Context context, String stuffId, int position, AdsAdapter.OnItemDeleteListener onItemDeleteListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stuffId", stuffId);
        QBJsonObjectRequest request = new QBJsonObjectRequest(0, ServerUrl.URL_STUFF_DISLIKE, null, new DislikeCallbackListener(onItemDeleteListener, position), new DislikeCallbackErrorListener());
        request.setParams(params);
        request.setTag(context);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }
}
