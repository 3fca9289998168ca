/*
 * Error handler for SearchActivity's SearchHotInfo request. Its body is empty, so a failure leaves
 * the hot items as they were.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class SearchHotErrorListener implements com.android.volley.Response.ErrorListener {

    final SearchActivity activity;

    SearchHotErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {

    }

}
