/*
 * Error handler for SearchActivity's SearchAutoInfo request. Its body is empty, so a failure
 * leaves autoList and its adapter unchanged.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class SearchAutoErrorListener implements com.android.volley.Response.ErrorListener {

    final SearchActivity activity;

    SearchAutoErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {

    }

}
