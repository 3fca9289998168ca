/*
 * Binds good search results: title and content with the keyword highlighted, community name, like
 * and comment counts, and a formatted creation time. A click on the community name opens the forum
 * page through GoodItemClickListener.
 */
package com.galrarel.qianbao.im.ui.community.order.adapter;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.order.beans.SearchGoodItem;
import com.galrarel.qianbao.im.utils.DateUtil;

/**
 * 搜索商品
 */
public final class GoodSearchAdapter extends KeywordListAdapter {

    public GoodSearchAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_community_search_item_view_goods);
    }

    @Override
    public void bindItem(CommonViewHolder viewHolder, Object item) {
        SearchGoodItem.DataBean.SearchGoodItemInfo itemInfo = (SearchGoodItem.DataBean.SearchGoodItemInfo) item;
        // keyword is null until setKeyword is called; setHighlightText then shows the title and
        // content unhighlighted.
        viewHolder.setHighlightText(R.id.title, keyword, itemInfo.title).setHighlightText(R.id.content, keyword, itemInfo.content)
            .setText(R.id.community_name, itemInfo.forumName).setText(R.id.praise_count, itemInfo.likeCount + "")
            .setText(R.id.reply_count, itemInfo.comment_count + "").setText(R.id.create_time, DateUtil.formatSnsDate(itemInfo.createTime))
            .setCommunityNameClickListener(new GoodItemClickListener(this, itemInfo));
    }

}
