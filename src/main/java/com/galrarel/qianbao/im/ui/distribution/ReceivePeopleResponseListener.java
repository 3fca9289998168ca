/*
 * Applies one page of the receivers list: it advances the page counter, and on a refresh it clears
 * the old rows, stamps the last-update label and scrolls to the top. Then it appends the new rows,
 * stores the total, shows it in the title and refreshes the adapter.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionReceivePeopleItem;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ReceivePeopleResponseListener implements com.android.volley.Response.Listener {

    /**
     * Set by the caller; true makes this reply replace the list instead of extending it.
     */
    final boolean refresh;

    final DistributionReceivePeopleActivity activity;


    ReceivePeopleResponseListener(DistributionReceivePeopleActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @SuppressWarnings("unused")
    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        DistributionReceivePeopleItem receivedPeopleItem = (DistributionReceivePeopleItem) response;
        // The counter advances on every reply, before the reply's data is checked.
        activity.page++;
        // 刷新
        if (refresh) {
            activity.receivePeopleList.clear();
            LoadingLayoutProxy loadingLayout = (LoadingLayoutProxy) activity.pullToRefreshListView
                    .getLoadingLayoutProxy();
            loadingLayout.setLastUpdatedLabel(activity.getString(
                    R.string.last_update_time,
                    DateUtil.formatData(System.currentTimeMillis())), PullToRefreshBase.Mode.PULL_FROM_START);
            activity.listView.setSelection(0);
        }
        // 刷新结束
        activity.item = receivedPeopleItem.getData();
        if (null != activity.item) {
            activity.receivePeopleList.addAll(activity.item.getRows());
            activity.total = activity.item.getTotal();
            // The title uses the total from the reply, not the number of rows loaded so far.
            activity.mActionBar.setTitle(activity.getString(R.string.distribution_receive_title_str, Long.valueOf(activity.total)));
            activity.adapter.notifyDataSetChanged();
            activity.pullToRefreshListView.onRefreshComplete();
            // This runs after the new rows are merged in, so the no-data state shows only when the
            // whole list, old rows included, is empty.
            if (activity.receivePeopleList.size() == 0) {
                // 无数据状态
                activity.emptyView.setState(2);
            }
        }
    }

}
