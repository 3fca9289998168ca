package com.galrarel.qianbao.im.ui.o2o;

import android.view.View;

import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.o2o.O2OStoreInfo;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * Page 1 replaces the list, later pages append; a full page (20 rows) allows pulling for more.
 */
final class SearchResultResponseListener implements com.android.volley.Response.Listener {

    final AspectantStoreSearchResultActivity activity;

    SearchResultResponseListener(AspectantStoreSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        activity.refreshView.onRefreshComplete();
        QBListResponse<O2OStoreInfo> result = (QBListResponse<O2OStoreInfo>) response;
        List<O2OStoreInfo> stores = result == null ? null : result.getData();
        if (activity.pageIndex == 1) {
            activity.storeList.clear();
        }
        if (stores != null) {
            activity.storeList.addAll(stores);
        }
        activity.resultAdapter.notifyDataSetChanged();
        activity.emptyView.setVisibility(activity.storeList.isEmpty() ? View.VISIBLE : View.GONE);
        activity.refreshView.setMode(stores != null && stores.size() >= 20
                ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
    }
}
