/*
 * When a PhotoShopListActivity request fails, it only hides the waiting dialog. Lists and pages
 * stay as they were, with no message and no retry.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class PhotoShopErrorListener implements com.android.volley.Response.ErrorListener {

    final PhotoShopListActivity activity;

    PhotoShopErrorListener(PhotoShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
    }

}
