/*
 * Handles a tap on one banner image. An http url opens in CooyaHtmlViewActivity, and any other url
 * is parsed for scenicId to start the scenic detail screen; in both cases a click event tagged
 * with the banner url is sent afterwards.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.viewholder;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.CooyaHtmlViewActivity;
import com.galrarel.qianbao.im.ui.cooya.model.Banners;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.ScenicDetailActivity;

final class BannerClickListener implements View.OnClickListener {
    final BannerViewHolder.BannerAdapter adapter;
    final Banners banner;

    BannerClickListener(BannerViewHolder.BannerAdapter adapter, Banners banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if(banner.getUrl().startsWith("http")) {
            CooyaHtmlViewActivity.startWithUrl(adapter.activity, banner.getUrl());
        } else {
            String scenicId = Uri.parse(banner.getUrl()).getQueryParameter("scenicId");
            ScenicDetailActivity.start(adapter.activity, scenicId);
        }
        // Runs after either branch, so every tap that reaches here is recorded with the raw url as
        // its value.
        CooyaEvents.sendClickEvent("首页banner", banner.getUrl());
    }
}
