/*
 * Scroll-to-top handler. After reporting the click, it smoothly scrolls the main screen's recycler
 * view back to position 0.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StuffScrollTopClickListener implements View.OnClickListener {

    final StuffActivity activity;

    StuffScrollTopClickListener(StuffActivity stuffActivity) {
        activity = stuffActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.recyclerView.smoothScrollToPosition(0);
    }
}
