/*
 * Opens a notice's link through StuffStatisticsActivity.launch after the NBSEventTrace click
 * report; unlike the other listeners here, it sends no statistic.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;

final class NoticeClickListener implements View.OnClickListener {
    final NoticeHolder holder;
    /**
     * Never empty, because NoticeHolder only creates this listener for a non-empty URL.
     */
    final String linkUrl;

    NoticeClickListener(NoticeHolder holder, String url) {
        this.holder = holder;
        linkUrl = url;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffStatisticsActivity.launch(holder.context, linkUrl);
    }
}
