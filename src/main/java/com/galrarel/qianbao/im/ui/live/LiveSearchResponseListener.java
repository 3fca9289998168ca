/*
 * Receives one page of general live search results and hands it, with its page number, to the
 * activity's onSearchResult. Both success and error first close the waiting dialog and end the
 * list's refresh animation, and errors are shown through Utils.showError.
 */
package com.galrarel.qianbao.im.ui.live;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.LiveSearchResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * search回调
 */
final class LiveSearchResponseListener implements LiveCallback<LiveSearchResponse> {
    final LiveSearchActivity activity;

    /**
     * The page number is captured when the request is made and passed through unchanged on
     * success.
     */
    final int page;

    LiveSearchResponseListener(final LiveSearchActivity activity, final int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onSuccess(final LiveSearchResponse data) {
        final LiveSearchResponse response = (LiveSearchResponse) data;
        activity.hideWaitingDialog();
        activity.resultList.onRefreshComplete();
        activity.onSearchResult(response, page);
    }

    @Override
    public final void onError(final VolleyError error) {
        activity.hideWaitingDialog();
        activity.resultList.onRefreshComplete();
        Utils.showError(activity, error);
    }
}
