/*
 * Handles the "more" tap on the news strip. It launches NewsActivity from the adapter's activity
 * and logs a click event whose target is the fixed text "native", because no web URL is opened.
 */
package com.galrarel.qianbao.im.ui.cooya.index.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.news.activity.NewsActivity;

final class NewsMoreClickListener implements View.OnClickListener {
    final LifeServiceAdapter.NewsViewHolder owner;

    NewsMoreClickListener(LifeServiceAdapter.NewsViewHolder newsViewHolder) {
        this.owner = newsViewHolder;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        NewsActivity.start(this.owner.adapter.activity);
        CooyaEvents.sendClickEvent("通栏查看“更多”", "native");
    }
}
