/*
 * Takes a down-list page response and stores the server's page, maxId and total pages as the next
 * cursor. It appends the rows to downDataList and ends the refresh if the up query has already
 * answered. When both lists are empty after both queries have answered, it reports no data
 * instead.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.distribution.DistributionGoodsModel;
import com.galrarel.qianbao.im.model.distribution.MyDistributionItemResponse;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class PullDownSuccessListener implements Response.Listener {

    final BaseDistributionListFragment fragment;
    /**
     * True for a pull from the top, so the old rows are dropped before the new page is added.
     */
    final boolean clearExisting;

    PullDownSuccessListener(BaseDistributionListFragment fragment, boolean clearExisting) {
        this.fragment = fragment;
        this.clearExisting = clearExisting;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        MyDistributionItemResponse res = (MyDistributionItemResponse) response;
        ArrayList<DistributionGoodsModel> rows = res.getData().getRows();
        if (clearExisting) {
            fragment.downDataList.clear();// 清除现有信息
        }
        // The response's page, maxId and totalPage replace the fragment's cursor, which
        // onPullUpToRefresh compares to decide whether more pages remain.
        fragment.pageNumber = res.getData().getPage();
        fragment.maxId = res.getData().getMaxId();
        fragment.totalPage = res.getData().getTotalPage();
        fragment.pullDownLoaded = true;
        // The empty case needs this page empty, upDataList empty and the up query done. If the up
        // query is still pending, the else branch appends nothing and leaves the decision to the
        // up listener.
        if ((rows == null || rows.size() == 0)
                && (fragment.upDataList == null || fragment.upDataList.size() == 0) && fragment.pullUpLoaded) {
            fragment.mPullRefreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            fragment.mPullRefreshListView.onRefreshComplete();
            fragment.mAdapter.notifyDataSetChanged();
            fragment.onNoMoreData();
        } else {
            // transformDownRows is called on rows, and then rows itself is appended.
            fragment.transformDownRows(rows);
            fragment.downDataList.addAll(rows);
            if (fragment.pullUpLoaded) {
                fragment.mPullRefreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                fragment.mPullRefreshListView.onRefreshComplete();
                fragment.mEmptyLayout.setState(4);
                fragment.mAdapter.notifyDataSetChanged();
            }
        }
    }

}
