/*
 * Handles a failed load of the receivers list: it ends the refresh spinner and shows the error,
 * and, only when the request was a refresh, also switches the empty view to its failed state.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.utils.Utils;

/**领取人数*/
final class ReceivePeopleErrorListener implements com.android.volley.Response.ErrorListener {

	final DistributionReceivePeopleActivity activity;

    final boolean refresh;

	ReceivePeopleErrorListener(DistributionReceivePeopleActivity activity, boolean refresh) {

        this.refresh = refresh;
		this.activity = activity;
	}

    @SuppressWarnings("unused")
    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {

        activity.pullToRefreshListView.onRefreshComplete();
        Utils.showError(activity.mContext, error);
		if (refresh) {
            // 加载失败状态
            activity.emptyView.setState(1);
        }
    }
}
