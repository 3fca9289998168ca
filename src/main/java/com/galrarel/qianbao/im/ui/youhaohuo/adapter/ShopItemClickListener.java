/*
 * Click handler for a product in OutStationShopAdapter: it opens either the product's coupon link
 * or its product link through StuffStatisticsActivity, then records a click statistic for the
 * product id.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchShopInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class ShopItemClickListener implements View.OnClickListener {
    final OutStationShopAdapter adapter;
    final SearchShopInfo info;

    ShopItemClickListener(OutStationShopAdapter adapter, SearchShopInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The coupon link is used only when the list type is coupon and the item has a coupon; in
        // every other case the plain link is opened.
        if ("coupon".equals(this.adapter.listType) && this.info.getCoupon() != null) {
            StuffStatisticsActivity.launch(this.adapter.activity, this.info.getCoupon().getLink());
        } else {
            StuffStatisticsActivity.launch(this.adapter.activity, this.info.getLinkUrl());
        }
        // The statistic's module key depends on whether the adapter is expanded, so the same
        // product reports under one of two keys.
        StuffStatistics.sendStat(this.adapter.expanded ? "photo_shop_products" : "search_out_station_products", this.info.getStuffId(), null, "click", null);
    }
}
