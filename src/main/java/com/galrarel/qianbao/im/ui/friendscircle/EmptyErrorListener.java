/*
 * Error listener that does nothing, so a request using it fails with no message, no footer reset
 * and no login redirect.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

final class EmptyErrorListener implements com.android.volley.Response.ErrorListener {

    final SnsDetailActivity activity;

    EmptyErrorListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {

    }
}
