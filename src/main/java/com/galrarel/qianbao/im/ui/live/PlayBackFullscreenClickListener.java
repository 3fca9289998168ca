/*
 * Switches playback into the floating state when the fullscreen control is tapped, by calling
 * onFloatStateChanged(true).
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;

final class PlayBackFullscreenClickListener implements View.OnClickListener {
    final PlayBackActivity activity;

    PlayBackFullscreenClickListener(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        // Taps flagged by RapidClickGuard.isRapidClick are dropped before any state change.
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        activity.onFloatStateChanged(true);
    }
}
