/*
 * Opens FindLikeActivity for the tapped ad by copying eight of its fields into a new
 * SearchRecommandInfo.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.FindLikeActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluAdsInfo;

/**
 * 跳转到猜你喜欢界面
 */
final class AdsFindLikeClickListener implements View.OnClickListener {
    final AdsAdapter adapter;
    final StuffModeluAdsInfo info;

    AdsFindLikeClickListener(AdsAdapter adapter, StuffModeluAdsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The click is reported to NBSEventTrace before any navigation.
        NBSEventTrace.onClickEvent(view);
        // A fresh object is built on every click instead of passing the ad itself; only the id,
        // name, image URL, link URL, price, rebate, sale count and source are carried over.
        SearchRecommandInfo searchRecommandInfo = new SearchRecommandInfo();
        searchRecommandInfo.setStuffId(info.getId());
        searchRecommandInfo.setName(info.getName());
        searchRecommandInfo.setImgUrl(info.getImgUrl());
        searchRecommandInfo.setLinkUrl(info.getLinkUrl());
        searchRecommandInfo.setPrice(info.getPrice());
        searchRecommandInfo.setRebateValue(info.getRebateValue());
        searchRecommandInfo.setSaleCount(info.getSaleCount());
        searchRecommandInfo.setSource(info.getSource());
        FindLikeActivity.start(adapter.context, searchRecommandInfo, true);
    }
}
