/*
 * Handles a tap on an in-station search result row. It reports the click to the instrumentation
 * trace, then opens the product share screen for the row's stuff id through the adapter's context.
 * Last, it sends a click statistic tagged for in-station products.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchShopInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class InStationCartClickListener implements View.OnClickListener {
    final SearchShopInfo shopInfo;
    final InStationShopAdapter adapter;

    InStationCartClickListener(InStationShopAdapter adapter, SearchShopInfo shopInfo) {
        this.adapter = adapter;
        this.shopInfo = shopInfo;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ShoppingCartSupportActivity.openProductShare(adapter.context, shopInfo.getStuffId());
        StuffStatistics.sendStat("search_in_station_products", shopInfo.getStuffId(), null, "click", null);
    }
}
