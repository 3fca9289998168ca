/*
 * Handles events from the lyric view. A back press reopens the music setting dialog. Stopping the
 * accompaniment stops the streamer's background music first and then the karaoke view.
 */
package com.galrarel.qianbao.im.ui.live;

import com.galrarel.qianbao.im.ui.live.widget.krcview.KrcKtvView;

/**
 * 歌词视图监听，停止时关闭伴奏
 */
final class KrcViewListener implements KrcKtvView.Listener {
    final PushStreamActivity activity;

    KrcViewListener(PushStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        PushStreamActivity.showMusicSettingDialog(this.activity);
    }

    @Override
    public void onStopBgm() {
        (this.activity).streamer.stopBgm();
        (this.activity).karaokeView.stop();
    }
}
