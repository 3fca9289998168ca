/*
 * Handles a failed request from the publisher detail screen by only dismissing the waiting dialog,
 * so no error text appears and the screen keeps its previous state.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PublisherDetailErrorListener implements Response.ErrorListener {

    final PublisherDetailActivity activity;

    PublisherDetailErrorListener(PublisherDetailActivity publisherDetailActivity) {
        this.activity = publisherDetailActivity;
    }

    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
    }
}
