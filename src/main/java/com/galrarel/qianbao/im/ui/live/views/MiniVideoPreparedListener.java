/*
 * When the player is ready, records the video's width and height in offsetX and offsetY, sets
 * scaling mode 2 and starts playback, so the video plays as soon as preparation ends.
 */
package com.galrarel.qianbao.im.ui.live.views;

import com.ksyun.media.player.IMediaPlayer;

/**
 * 准备完成监听
 * 
 */
final class MiniVideoPreparedListener implements IMediaPlayer.OnPreparedListener {
    /**
     * MiniVideo
     */
    final MiniVideo video;

    MiniVideoPreparedListener(MiniVideo miniVideo) {
        this.video = miniVideo;
    }

    @Override
    public final void onPrepared(IMediaPlayer mp) {
        video.offsetX = video.player.getVideoWidth();
        video.offsetY = video.player.getVideoHeight();
        video.player.setVideoScalingMode(2);
        video.player.start();
    }
}
