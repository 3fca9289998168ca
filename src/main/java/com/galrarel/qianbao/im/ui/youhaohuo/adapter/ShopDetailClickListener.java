/*
 * Handles a tap on the score area of an in-station shop row. After reporting the click to the
 * instrumentation trace, it opens BaseHtmlActivity with the item's detail URL through the
 * adapter's context. It then sends a click statistic tagged for in-station index products.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchShopInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class ShopDetailClickListener implements View.OnClickListener {
    final SearchShopInfo shopInfo;
    final InStationShopAdapter adapter;

    ShopDetailClickListener(InStationShopAdapter adapter, SearchShopInfo shopInfo) {
        this.adapter = adapter;
        this.shopInfo = shopInfo;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        BaseHtmlActivity.start(adapter.context, shopInfo.getHaohuoUrl());
        StuffStatistics.sendStat("search_in_index_products", shopInfo.getStuffId(), null, "click", null);
    }
}
