/*
 * Refresh listener for a home tab: pulling down re-requests the tab list through the fragment, and
 * pulling up asks GoodsRecommendManager, set to this tab's label id, to load products for the
 * fragment.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.logic.homepage.GoodsRecommendManager;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
	final HomeTabChildFragment fragment;

	HomeRefreshListener(HomeTabChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		fragment.requestData();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		GoodsRecommendManager.getInstance().setPage(fragment.tabLabelId).loadProducts(fragment.presenter, fragment);
	}
}
