/*
 * Tracks video size changes of the current player once it has been prepared. It reapplies scaling
 * mode 2 when the size differs and cancels pending retries.
 */
package com.galrarel.qianbao.im.ui.live;

import com.ksyun.media.player.IMediaPlayer;

final class PlayBackVideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
    final PlayBackActivity activity;

    PlayBackVideoSizeListener(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoSizeChanged(final IMediaPlayer mp, final int width, final int height, final int sarNum,
            final int sarDen) {
        if (!activity.isCurrentSource(mp)) {
            return;
        }
        // A zero or negative stored size means onPrepared has not recorded a baseline yet, so the
        // event is ignored and no retry is cancelled.
        if (activity.videoWidth <= 0 || activity.videoHeight <= 0) {
            return;
        }
        if (width != activity.videoWidth || height != activity.videoHeight) {
            // The stored size is reread from the player rather than taken from the event
            // arguments.
            activity.videoWidth = mp.getVideoWidth();
            activity.videoHeight = mp.getVideoHeight();
            if (null != activity.player) {
                activity.player.setVideoScalingMode(2);
            }
        }
        activity.cancelRetry();
    }
}
