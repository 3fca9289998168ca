/*
 * Acts on a tap on a single banner image. A fixed sentinel URL opens StuffActivity. Any other URL
 * opens in CooyaHtmlViewActivity and is reported through CooyaEvents with the banner label.
 */
package com.galrarel.qianbao.im.ui.cooya.index.banner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.CooyaHtmlViewActivity;
import com.galrarel.qianbao.im.ui.cooya.model.Banners;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffActivity;

final class BannerItemClickListener implements View.OnClickListener {

    final BannerViewHolder.BannerPagerAdapter adapter;
    final Banners banner;

    BannerItemClickListener(BannerViewHolder.BannerPagerAdapter adapter, Banners banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        // The constant is compared as the receiver, so a null banner URL falls through to the
        // web-page branch rather than throwing.
        if ("https://shequgotostuff.com".equals(banner.getUrl())) {
            StuffActivity.start(adapter.activity,"cooya");

        } else {

            CooyaHtmlViewActivity.startWithUrl(adapter.activity, banner.getUrl());

	/*
     * 首页banner
	 */
            CooyaEvents.sendClickEvent("首页banner", banner.getUrl());

        }
    }
}
