/*
 * Completion callback for the mini video player; it keeps the video but does nothing when playback
 * ends, so no replay or cleanup happens.
 */
package com.galrarel.qianbao.im.ui.live.views;

import com.ksyun.media.player.IMediaPlayer;

/**
 * 播放完毕监听
 * 
 */
final class MiniVideoCompletionListener implements IMediaPlayer.OnCompletionListener {
    /**
     * MiniVideo
     */
    final MiniVideo video;

    MiniVideoCompletionListener(MiniVideo miniVideo) {
        this.video = miniVideo;
    }

    @Override
    public final void onCompletion(IMediaPlayer mp) {

    }
}
