/*
 * Reacts to the news row's "more" control by opening the news screen from the adapter's activity,
 * then sends a click event with a fixed label and the source "native".
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.news.activity.NewsActivity;

final class MoreClickListener implements View.OnClickListener {
    final TourismAdapter.NewsHolder holder;

    MoreClickListener(TourismAdapter.NewsHolder holder) {
        this.holder = holder;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        NewsActivity.startAtPosition(this.holder.adapter.activity);
        CooyaEvents.sendClickEvent("通栏查看“更多”", "native");
    }
}
