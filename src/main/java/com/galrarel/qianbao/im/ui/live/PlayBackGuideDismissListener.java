/*
 * Closes the playback guide overlay when it is tapped and calls onReady. It also stores false for
 * Play_Back_Guide in the Live_Config preferences, after the view is hidden and onReady has run.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

final class PlayBackGuideDismissListener implements View.OnClickListener {
    final PlayBackActivity activity;

    PlayBackGuideDismissListener(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        activity.guideView.setVisibility(View.GONE);
        activity.onReady();
        SharedPreferencesUtil.save(activity, "Live_Config", "Play_Back_Guide", false);
    }
}
