/*
 * Applies a successful order-list reply: it swaps in the new orders when any arrived, ends the
 * refresh in pull-from-start mode, then shows either the empty state or the content container
 * depending on the adapter's count.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionOrderRecorder;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

final class OrderRecorderResponseListener implements com.android.volley.Response.Listener {

	final DistributionRecoderActivity activity;

	OrderRecorderResponseListener(DistributionRecoderActivity distributionRecoderActivity) {
		this.activity = distributionRecoderActivity;
	}

    @SuppressWarnings({"unused", "unchecked"})
    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {

        QBListResponse<DistributionOrderRecorder> listResponse = (QBListResponse<DistributionOrderRecorder>) response;

        if (null != listResponse && null != listResponse.getData()) {
            List<DistributionOrderRecorder> data = listResponse.getData();
            if (data != null) {
                // The adapter's list is replaced, not extended, so each reply shows only the
                // latest orders; a null reply keeps the old rows.
                activity.adapter.orders = data;
                activity.adapter.notifyDataSetChanged();
            }
        }

        activity.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.refreshListView.onRefreshComplete();
        // The count is read after the update, so an empty reply with no earlier rows leads to the
        // empty state.
        if (activity.adapter.getCount() == 0) {
            activity.showEmptyState();
        } else {
            activity.containerView.setVisibility(View.VISIBLE);
        }
    }

}
