/*
 * Click handler for a good search row's community name. It opens CommunityHTMLViewerActivity with
 * the clicked item's forumUrl, using the adapter's context. A new one is made on each bind, so it
 * holds that row's item rather than a position.
 */
package com.galrarel.qianbao.im.ui.community.order.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.community.CommunityHTMLViewerActivity;
import com.galrarel.qianbao.im.ui.community.order.beans.SearchGoodItem;

final class GoodItemClickListener implements View.OnClickListener {

    private final GoodSearchAdapter owner;

    private final SearchGoodItem.DataBean.SearchGoodItemInfo itemInfo;

    GoodItemClickListener(GoodSearchAdapter goodSearchAdapter, SearchGoodItem.DataBean.SearchGoodItemInfo itemInfo) {
        this.owner = goodSearchAdapter;
        this.itemInfo = itemInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        CommunityHTMLViewerActivity.start(owner.context, itemInfo.forumUrl);
    }

}
