/*
 * Opens a tapped community search result. The item must be a SearchCommunityItemInfo, as placed by
 * the community adapter. The current keyword and search type are saved to search history first,
 * then HTMLViewerActivity is started with the item's forum URL under the "url" extra.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.community.order.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.ui.community.order.beans.SearchCommunityItem;
import com.galrarel.qianbao.im.ui.community.order.history.HistorySearchDbUtils;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

final class ForumItemCallback implements BaseListAdapter.OnItemClickListener {
    final CommunitySearchResultFragment fragment;

    ForumItemCallback(CommunitySearchResultFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onItemClick(Object object) {
        final SearchCommunityItem.DataBean.SearchCommunityItemInfo info = (SearchCommunityItem.DataBean.SearchCommunityItemInfo)object;
        // Saving the history here means only searches whose results were opened are recorded.
        HistorySearchDbUtils.getInstance().saveHistory(fragment.getActivity(), fragment.keyword, fragment.searchType);
        final Intent intent = new Intent(fragment.getActivity(), HTMLViewerActivity.class);
        intent.putExtra("url", info.forumUrl);
        fragment.getActivity().startActivity(intent);
    }
}
