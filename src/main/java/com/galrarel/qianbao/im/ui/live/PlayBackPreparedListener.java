/*
 * Once the current player is prepared, records its video size, sets scaling mode 2, cancels
 * pending retries and calls onReady. Dialogs are dismissed only when isSilenceAuth holds and a
 * controller exists.
 */
package com.galrarel.qianbao.im.ui.live;

import com.ksyun.media.player.IMediaPlayer;

final class PlayBackPreparedListener implements IMediaPlayer.OnPreparedListener {
    final PlayBackActivity activity;

    PlayBackPreparedListener(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(final IMediaPlayer mp) {
        if (!activity.isCurrentSource(mp)) {
            return;
        }
        // The size stored here is the baseline the video-size listener compares against; until it
        // is set, that listener ignores size events.
        activity.videoWidth = activity.player.getVideoWidth();
        activity.videoHeight = activity.player.getVideoHeight();
        activity.player.setVideoScalingMode(2);
        activity.cancelRetry();
        activity.onReady();
        if (activity.isSilenceAuth() && null != activity.controller) {
            activity.dismissDialogs();
        }
    }
}
