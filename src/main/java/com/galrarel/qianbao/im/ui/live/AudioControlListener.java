/*
 * Applies the music setting dialog's choices to the activity's shared streamer. Background music
 * volume goes to the BGM player and microphone volume to the voice channel. Picking an effect only
 * shows a toast with its index.
 */
package com.galrarel.qianbao.im.ui.live;

import com.galrarel.qianbao.im.ui.live.components.dialog.MusicSettingDialog.MusicSettingListener;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 音效设置监听
 */
final class AudioControlListener implements MusicSettingListener {
    final PushStreamActivity activity;

    AudioControlListener(PushStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBgmChanged(float value) {
        (this.activity).streamer.getAudioPlayerCapture().getBgmPlayer().setVolume(value);
    }

    @Override
    public void onMicChanged(float value) {
        (this.activity).streamer.setVoiceVolume(value);
    }

    @Override
    public void onEffectSelected(int idx) {
        ShowUtils.showToast("音效 " + idx);
    }
}
