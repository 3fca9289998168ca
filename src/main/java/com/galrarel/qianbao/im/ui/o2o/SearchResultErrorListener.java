package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.utils.Utils;

final class SearchResultErrorListener implements com.android.volley.Response.ErrorListener {

    final AspectantStoreSearchResultActivity activity;

    SearchResultErrorListener(AspectantStoreSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
        activity.refreshView.onRefreshComplete();
        // A failed next page is asked for again on the next pull.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        Utils.showError(activity, error);
    }
}
