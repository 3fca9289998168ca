/*
 * Opens a tapped goods search result. The item is cast to SearchGoodItemInfo, the fragment's
 * keyword and search type are saved to search history, and HTMLViewerActivity is started with the
 * item's details URL under the "url" extra.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.community.order.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.ui.community.order.beans.SearchGoodItem;
import com.galrarel.qianbao.im.ui.community.order.history.HistorySearchDbUtils;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

final class GoodItemCallback implements BaseListAdapter.OnItemClickListener {
    final CommunitySearchResultFragment fragment;

    GoodItemCallback(CommunitySearchResultFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onItemClick(Object object) {
        final SearchGoodItem.DataBean.SearchGoodItemInfo info = (SearchGoodItem.DataBean.SearchGoodItemInfo)object;
        // History is written before the navigation starts, using the fragment's current keyword
        // and type.
        HistorySearchDbUtils.getInstance().saveHistory(fragment.getActivity(), fragment.keyword, fragment.searchType);
        final Intent intent = new Intent(fragment.getActivity(), HTMLViewerActivity.class);
        intent.putExtra("url", info.detailsUrl);
        fragment.getActivity().startActivity(intent);
    }
}
