/*
 * The error handler for refreshing posts. It forwards the failed request and the error to
 * SnsUserPostRefreshErrorRunnable on the activity's main handler.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

final class SnsUserPostRefreshErrorListener implements com.android.volley.Response.ErrorListener {
    final SnsUserActivity activity;

    SnsUserPostRefreshErrorListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        // The request is passed along so the runnable can remove it from the activity's pending
        // requests.
        SnsUserActivity.mainHandler.post(new SnsUserPostRefreshErrorRunnable(this, request, error));
    }
}
