/*
 * Restarts the receive-people list's pull refresh from either button of the empty view, whether
 * loading failed or returned no data.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

// 当成功的访问到数据但是没有内容返回或者加载出错需要进行点击事件处理，此处进行了简单的页面刷新处理
final class ReceivePeopleEmptyListener implements EmptyViewLayout.ButtonClickListener {
	final DistributionReceivePeopleActivity activity;

	ReceivePeopleEmptyListener(DistributionReceivePeopleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void loadFailClickListener(View v) {
		activity.pullToRefreshListView.setRefreshing();
	}

	@Override
	public final void noDataClickListener(View v) {
		activity.pullToRefreshListView.setRefreshing();
	}
}
