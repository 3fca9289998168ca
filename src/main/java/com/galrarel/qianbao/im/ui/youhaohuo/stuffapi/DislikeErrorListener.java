package com.galrarel.qianbao.im.ui.youhaohuo.stuffapi;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of the event-bus dislike request; its body is empty, so failures post no event.
 */
final class DislikeErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(Request<?> request, VolleyError volleyError) {
    }
}
