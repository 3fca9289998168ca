/*
 * Keeps the stored video size current: once preparation has recorded a positive size, a report
 * with a different width or height replaces offsetX and offsetY with the player's sizes. It then
 * reapplies scaling mode 2, checking the player field for null first.
 */
package com.galrarel.qianbao.im.ui.live.views;

import com.ksyun.media.player.IMediaPlayer;

/**
 * 视频尺寸变化监听
 * 
 */
final class MiniVideoSizeChangedListener implements IMediaPlayer.OnVideoSizeChangedListener {
    /**
     * MiniVideo
     */
    final MiniVideo video;

    MiniVideoSizeChangedListener(MiniVideo miniVideo) {
        this.video = miniVideo;
    }

    @Override
    public final void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        if (video.offsetX > 0 && video.offsetY > 0 && (width != video.offsetX || height != video.offsetY)) {
            video.offsetX = mp.getVideoWidth();
            video.offsetY = mp.getVideoHeight();
            if (video.player != null) {
                video.player.setVideoScalingMode(2);
            }
        }
    }
}
