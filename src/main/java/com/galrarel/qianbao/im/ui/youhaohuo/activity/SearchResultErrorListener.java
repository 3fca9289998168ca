/*
 * Error handler for SearchActivity's SearchRecommandInfo request. Its body is empty, so a failure
 * leaves pendingRecommand and the page state unchanged.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class SearchResultErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchActivity activity;
    SearchResultErrorListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
    }
}
