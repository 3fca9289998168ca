/*
 * Logs the start and end of buffering for the mini video and shows a toast for the reload event;
 * every code, listed or not, returns false.
 */
package com.galrarel.qianbao.im.ui.live.views;

import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 视频播放信息监听类
 * 
 */
final class MiniVideoInfoListener implements IMediaPlayer.OnInfoListener {
    /**
     * MiniVideo
     */
    final MiniVideo video;

    MiniVideoInfoListener(MiniVideo miniVideo) {
        this.video = miniVideo;
    }

    @Override
    public final boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            // 701 and 702 match the standard buffering-start and buffering-end info codes; neither
            // one changes the playback state.
            case 701:
                 Log.d("MiniVideo", "Buffering Start.");
                 // 开始缓冲
                 break;
            case 702:
                 Log.d("MiniVideo", "Buffering End.");
                 // 结束缓冲
                 break;
            case 50001:
                // 视频重新加载成功
                ShowUtils.showToast("Succeed to reload video");
                break;
			default:
				break;
        }
        return false;
    }
}
