/*
 * Search button handler on the main stuff screen. It reports the click and then starts
 * SearchActivity from this activity.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StuffSearchClickListener implements View.OnClickListener {

    final StuffActivity activity;

    StuffSearchClickListener(StuffActivity stuffActivity) {
        activity = stuffActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        SearchActivity.start(activity);
    }
}
