/*
 * Opens the page behind one channel icon. One fixed in-app link starts ScenicActivity natively,
 * and any other url opens in CooyaHtmlViewActivity.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.CooyaHtmlViewActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.ScenicActivity;

final class ChannelClickListener implements View.OnClickListener {
    final ChannelViewHolder.ChannelAdapter adapter;
    final String url;

    ChannelClickListener(ChannelViewHolder.ChannelAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The match is exact, so the same link with extra query parameters or different case goes
        // to the web screen.
        if(url.equals("qbao://app/scenic_ticket")) {
            ScenicActivity.start(adapter.holder.activity);
        } else {
            CooyaHtmlViewActivity.startWithUrl(adapter.holder.activity, url);
        }
    }
}
