/*
 * Mirrors the player's buffering percentage onto the seek bar's secondary progress, in the same
 * units as the player duration, for the current player only.
 */
package com.galrarel.qianbao.im.ui.live;

import com.ksyun.media.player.IMediaPlayer;

final class PlayBackBufferingListener implements IMediaPlayer.OnBufferingUpdateListener {
    final PlayBackActivity activity;

    PlayBackBufferingListener(final PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBufferingUpdate(final IMediaPlayer mp, final int percent) {
        if (!activity.isCurrentSource(mp)) {
            return;
        }
        final long duration = activity.player.getDuration();
        // The int percent is promoted to long and multiplied before dividing, so 33 percent of
        // 1000 gives 330 rather than 0.
        final long progress = percent * duration / 100;
        if (activity.isSilenceAuth() && null != activity.seekBar) {
            activity.seekBar.setSecondaryProgress((int) progress);
        }
    }
}
