/*
 * Handles a shop-list response for BannerHeaderHolder. It always ends the refresh and hides the
 * dialog first. It then passes the items on, reports that a load-more found nothing, or shows the
 * empty view when a first load returns no results.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchShopInfo;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

final class LoadResponseListener implements Response.Listener {

    final BannerHeaderHolder outer;
    final boolean loadMore;

    LoadResponseListener(BannerHeaderHolder _this, boolean _loadMore) {
        this.outer = _this;
        this.loadMore = _loadMore;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        final QBDataResponse<List<SearchShopInfo>> response2 = (QBDataResponse<List<SearchShopInfo>>) response;
        outer.refreshRecyclerView.onRefreshComplete();
        outer.hideWaitingDialog();
        // A null response only ends the refresh and the dialog; the list stays as it was.
        if (response2 != null) {
            final List<SearchShopInfo> list = response2.getData();
            if (list != null && list.size() > 0) {
                outer.updateShopList(loadMore, list);
                // BOTH re-enables pulling up, which an earlier empty load-more may have switched
                // off.
                outer.refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            } else if (loadMore) {
                // An empty page during a load-more means there are no further pages, so only
                // pull-down stays enabled.
                outer.refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                Toast.makeText(outer.getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            } else {
                outer.showEmptyView();
            }
        }
    }
}
