/*
 * Toggles playback from the play/pause button. A playing player leads to releaseManagers and the
 * play image; otherwise onReady is called and the button shows the pause image.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;

final class PlayBackPlayPauseClickListener implements View.OnClickListener {
    final PlayBackActivity activity;

    PlayBackPlayPauseClickListener(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        // Rapid repeat taps are dropped before the player state is read.
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        if (activity.player.isPlaying()) {
            activity.releaseManagers();
            activity.pauseButton.setImageResource(R.drawable.player_media_play);
        } else {
            activity.onReady();
            activity.pauseButton.setImageResource(R.drawable.player_media_pause);
        }
    }
}
