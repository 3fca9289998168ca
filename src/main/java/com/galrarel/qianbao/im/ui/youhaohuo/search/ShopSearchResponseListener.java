/*
 * Applies a shop-search reply to ShopListFragment. A non-empty list replaces the shown items for a
 * first page or is appended for loadMore, and pulling both ways is enabled. An empty reply on
 * loadMore disables pull-up and shows a toast. An empty first page shows the empty layout with a
 * button that switches platform. A null response only stops the refresh indicator and hides the
 * dialog.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;

import java.util.List;

final class ShopSearchResponseListener
    implements Response.Listener
{

    final ShopListFragment fragment;
    /**
     * True when the request asked for the next page. It decides between appending and replacing,
     * and whether to jump back to the top.
     */
    final boolean loadMore;

    public void onResponse(Request request, Object obj)
    {
        QBDataResponse qbdataresponse = (QBDataResponse)obj;
        fragment.listView.onRefreshComplete();
        fragment.hideWaitingDialog();
        if(qbdataresponse != null)
        {
            List list = (List)qbdataresponse.getData();
            if(list != null && list.size() > 0)
            {
                // This reverses an empty state left by an
                // earlier search.
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                if(!loadMore)
                    fragment.shopInfos.clear();
                fragment.shopInfos.addAll(list);
                fragment.shopAdapter.setListType(fragment.couponMode == 1 ? "coupon" : null);
                fragment.shopAdapter.notifyDataSetChanged();
                if(!loadMore)
                    fragment.recyclerView.scrollToPosition(0);
                fragment.listView.setMode(com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.BOTH);
            } else
            if(loadMore)
            {
                // PULL_FROM_START keeps pull-down refresh but turns off pull-up. No more pages are
                // requested until a non-empty reply sets BOTH again.
                fragment.listView.setMode(com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
                Toast.makeText(fragment.getActivity(), "\u6CA1\u6709\u66F4\u591A\u6570\u636E\u4E86", Toast.LENGTH_SHORT).show();
            } else
            {
                // The label depends on the same test that onClick uses for btn_source: one text
                // when source is jd, the other otherwise.
                if("jd".equals(fragment.source))
                    fragment.sourceButton.setText("\u53BB\u641C\u6DD8\u5B9D");
                else
                    fragment.sourceButton.setText("\u53BB\u641C\u4EAC\u4E1C");
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
            }
        }
    }

    ShopSearchResponseListener(ShopListFragment fragment, boolean flag)
    {
        this.fragment = fragment;
        loadMore = flag;
    }
}
