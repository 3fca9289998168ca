/*
 * Handles a failed order-list request: it resets the list to pull-from-start mode, stops the
 * refresh spinner, shows the error, and sets up a retry button only when no orders are on screen.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class OrderRecorderErrorListener implements com.android.volley.Response.ErrorListener {

	
	final DistributionRecoderActivity activity;
	
	OrderRecorderErrorListener(DistributionRecoderActivity distributionRecoderActivity) {
		this.activity = distributionRecoderActivity;
	}

    @SuppressWarnings("unused")
    @Override
	public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.refreshListView.onRefreshComplete();
        Utils.showError(activity.mContext, error);
        // Rows that are already loaded stay visible after a failure, so only an empty list gets
        // the retry button.
        if (activity.adapter.getCount() == 0) {
            activity.setupRetryButton();
        }
    }

}
