/*
 * Receives Volley errors for the find-like list request. Its handler takes no action, so the
 * activity's views and dialogs stay as they were.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class FindLikeListErrorListener implements com.android.volley.Response.ErrorListener {

    final FindLikeActivity activity;

    FindLikeListErrorListener(FindLikeActivity findLikeActivity) {
        activity = findLikeActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
    }
}
