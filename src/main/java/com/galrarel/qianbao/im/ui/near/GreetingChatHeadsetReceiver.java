package com.galrarel.qianbao.im.ui.near;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Plugging a headset in moves the chat's sound to it; pulling it out goes back to the speaker.
 */
final class GreetingChatHeadsetReceiver extends BroadcastReceiver {
    final GreetingChatActivity activity;

    GreetingChatHeadsetReceiver(GreetingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.hasExtra("state")) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(intent.getIntExtra("state", 0) == 0);
        }
    }
}
