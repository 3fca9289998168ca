/*
 * Binds community search results: fan and topic counts under fixed Chinese labels, the forum name
 * with the search keyword highlighted, and the forum background image as the icon.
 */
package com.galrarel.qianbao.im.ui.community.order.adapter;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.order.beans.SearchCommunityItem;

/**
 * 搜索社区
 */
public final class CommunitySearchAdapter extends KeywordListAdapter {

    public CommunitySearchAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_community_search_item_view_communitys);
    }

    @Override
    public void bindItem(CommonViewHolder viewHolder, Object item) {
        // The raw-type superclass passes Object, so an item of any other type fails this cast with
        // ClassCastException.
        SearchCommunityItem.DataBean.SearchCommunityItemInfo itemInfo = (SearchCommunityItem.DataBean.SearchCommunityItemInfo) item;
        viewHolder.setText(R.id.popularity_count, "人气: " + itemInfo.fansCount).setText(R.id.topic_count, "话题: " + itemInfo.topicCount)
            .setHighlightText(R.id.title, keyword, itemInfo.forumName).loadImage(context, R.id.community_icon, itemInfo.forumBgImg);
    }
}
