/*
 * Error callback for the mini video player; it takes no action and returns false, which reports
 * the error to the player as not handled.
 */
package com.galrarel.qianbao.im.ui.live.views;

import com.ksyun.media.player.IMediaPlayer;

/**
 * 错误监听
 * 
 */
final class MiniVideoErrorListener implements IMediaPlayer.OnErrorListener {
    /**
     * MiniVideo
     */
    final MiniVideo video;

    MiniVideoErrorListener(MiniVideo miniVideo) {
        this.video = miniVideo;
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }
}
