package com.galrarel.qianbao.im.ui.youhaohuo.stuffapi;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of the dislike request that reports to a delete callback. Its body is empty, so a
 * failed request never reaches that callback.
 */
final class DislikeCallbackErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(Request<?> request, VolleyError volleyError) {
    }
}
