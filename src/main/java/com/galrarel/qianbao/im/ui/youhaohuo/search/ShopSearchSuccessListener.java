/*
 * Success handler for SearchFragment's requests, with the same branches as
 * ShopSearchResponseListener. A non-empty list is passed with loadMore to
 * SearchFragment.access$3700, and pulling both ways is enabled. An empty list on loadMore disables
 * pull-up and shows a toast. An empty first page calls SearchFragment.access$3900.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;

import java.util.List;

final class ShopSearchSuccessListener implements Response.Listener {
    final SearchFragment fragment;
    final boolean loadMore;

    ShopSearchSuccessListener(SearchFragment fragment, boolean flag)
    {
        this.fragment = fragment;
        loadMore = flag;
    }

    public void onResponse(Request request, Object obj)
    {
        // obj holds the response first and its data list after that, so each use casts it again.
        obj = (QBDataResponse)obj;
        fragment.refreshLayout.onRefreshComplete();
        fragment.hideWaitingDialog();
        if(obj != null)
        {
            obj = (List)((QBDataResponse) (obj)).getData();
            if(obj != null && ((List) (obj)).size() > 0)
            {
                SearchFragment.access$3700(fragment, loadMore, ((List) (obj)));
                fragment.refreshLayout.setMode(com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.BOTH);
            } else
            if(loadMore)
            {
                fragment.refreshLayout.setMode(com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
                Toast.makeText(fragment.getActivity(), "\u6CA1\u6709\u66F4\u591A\u6570\u636E\u4E86", Toast.LENGTH_SHORT).show();
            } else
            {
                SearchFragment.access$3900(fragment);
            }
        }
    }
}
