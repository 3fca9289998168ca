/*
 * Binds topic search results: title and post body with the search keyword highlighted, comment and
 * like counts as text, and the creation date formatted by DateUtil.formatSnsDate.
 */
package com.galrarel.qianbao.im.ui.community.order.adapter;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.order.beans.SearchTopicItem;
import com.galrarel.qianbao.im.utils.DateUtil;

/**
 * 搜索话题
 */
public final class TopicSearchAdapter extends KeywordListAdapter {

    public TopicSearchAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_community_search_item_view_topics);
    }

    @Override
    public void bindItem(CommonViewHolder viewHolder, Object item) {
        // Items must be SearchTopicItemInfo; the raw superclass gives no compile-time check, so an
        // item of the wrong type fails here at run time.
        SearchTopicItem.DataBean.SearchTopicItemInfo itemInfo = (SearchTopicItem.DataBean.SearchTopicItemInfo) item;
        // Counts go through String.valueOf, because setText takes a String and not a resource id.
        viewHolder.setHighlightText(R.id.title, keyword, itemInfo.title).setHighlightText(R.id.content, keyword, itemInfo.postBody)
            .setText(R.id.reply_count, String.valueOf(itemInfo.commentCount)).setText(R.id.praise_count, String.valueOf(itemInfo.likeCount))
            .setText(R.id.create_time, DateUtil.formatSnsDate(itemInfo.createDate));
    }

}
