/*
 * Loads receive people for the pull-to-refresh list: pulling down requests again and sets the
 * empty view's state, pulling up requests the next part unless everything is already loaded.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

// 增加PullToRefreshListview上拉下拉刷新数据
final class ReceivePeoplePullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final DistributionReceivePeopleActivity activity;

	ReceivePeoplePullListener(DistributionReceivePeopleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		DistributionReceivePeopleActivity.requestReceivePeople(activity, true);
		activity.emptyView.setState(0);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Stops when the loaded list already holds total entries or the page has reached the
		// item's total pages; completing the refresh ends the spinner before the toast.
		if ((activity.receivePeopleList != null && activity.receivePeopleList.size() >= activity.total) || activity.page >= activity.item.getTotalPage()) {
			refreshView.onRefreshComplete();
			ShowUtils.showToast(R.string.no_more_items);
			return;
		}
		DistributionReceivePeopleActivity.requestReceivePeople(activity, false);
	}
}
