/*
 * Seek-complete callback for the mini video player; it keeps the video but takes no action after a
 * seek finishes.
 */
package com.galrarel.qianbao.im.ui.live.views;

import com.ksyun.media.player.IMediaPlayer;

/**
 * 拖动完成监听
 * 
 */
final class MiniVideoSeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {
    /**
     * MiniVideo
     */
    final MiniVideo video;

    MiniVideoSeekCompleteListener(MiniVideo miniVideo) {
        this.video = miniVideo;
    }

    @Override
    public final void onSeekComplete(IMediaPlayer mp) {
    }

}
