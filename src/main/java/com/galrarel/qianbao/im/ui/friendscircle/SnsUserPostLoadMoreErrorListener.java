/*
 * The error handler for loading more posts. It hands the error to SnsUserPostLoadMoreErrorRunnable
 * on the activity's static main handler, so the recovery runs on that handler's thread.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

final class SnsUserPostLoadMoreErrorListener implements com.android.volley.Response.ErrorListener {
    final SnsUserActivity activity;

    SnsUserPostLoadMoreErrorListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        SnsUserActivity.mainHandler.post(new SnsUserPostLoadMoreErrorRunnable(this, error));
    }
}
