/*
 * Takes an up-list page response and stores the server's page, maxId and total pages as the up
 * cursor. It appends the transformed rows to upDataList and ends the refresh if the down query has
 * already answered. When both lists are empty after both queries have answered, it reports no data
 * instead.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.distribution.DistributionGoodsModel;
import com.galrarel.qianbao.im.model.distribution.MyDistributionItemResponse;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class PullUpSuccessListener implements Response.Listener {

    final BaseDistributionListFragment fragment;
    /**
     * True for a pull from the top, so the old up rows are dropped before the new page is added.
     */
    final boolean clearExisting;

    PullUpSuccessListener(BaseDistributionListFragment fragment, boolean clearExisting) {
        this.fragment = fragment;
        this.clearExisting = clearExisting;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        MyDistributionItemResponse res = (MyDistributionItemResponse) response;
        ArrayList<DistributionGoodsModel> rows = res.getData().getRows();
        if (clearExisting) {
            fragment.upDataList.clear();
        }
        fragment.pullUpLoaded = true;
        // These values become the up cursor that onPullUpToRefresh checks against upTotalPage.
        fragment.upPageNumber = res.getData().getPage();
        fragment.upMaxId = res.getData().getMaxId();
        fragment.upTotalPage = res.getData().getTotalPage();
        // The empty case needs this page empty, downDataList empty and the down query done. If the
        // down query is still pending, the else branch appends nothing and the down listener
        // decides.
        if ((rows == null || rows.size() == 0)
                && (fragment.downDataList == null || fragment.downDataList.size() == 0) && fragment.pullDownLoaded) {
            fragment.mPullRefreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            fragment.mPullRefreshListView.onRefreshComplete();
            fragment.mAdapter.notifyDataSetChanged();
            fragment.onNoMoreData();
        } else {
            // Unlike the down listener, the list returned by transformUpRows is the one that gets
            // appended.
            ArrayList<DistributionGoodsModel> arrayList = fragment.transformUpRows(rows);// 转换数据
            fragment.upDataList.addAll(arrayList);
            if (fragment.pullDownLoaded) {
                fragment.mPullRefreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                fragment.mPullRefreshListView.onRefreshComplete();
                fragment.mEmptyLayout.setState(4);
                fragment.mAdapter.notifyDataSetChanged();
            }
        }
    }

}
