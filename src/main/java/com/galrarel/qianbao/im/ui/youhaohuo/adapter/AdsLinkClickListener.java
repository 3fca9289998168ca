/*
 * Handles a tap on an ad card. It launches StuffStatisticsActivity with the item's link URL, then
 * sends a "click" stat with the adapter's page name and the item id.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluAdsInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

/**
 * 跳转到物品详情
 */
final class AdsLinkClickListener implements View.OnClickListener {
    final AdsAdapter adapter;
    final StuffModeluAdsInfo info;

    AdsLinkClickListener(AdsAdapter adapter, StuffModeluAdsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffStatisticsActivity.launch(adapter.context, info.getLinkUrl());
        // pageName is read at click time, so a setPageName call made after binding still applies;
        // it is null if setPageName was never called.
        StuffStatistics.sendStat(adapter.pageName, info.getId(), null, "click", null);
    }
}
