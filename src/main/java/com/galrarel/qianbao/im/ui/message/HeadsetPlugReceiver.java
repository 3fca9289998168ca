package com.galrarel.qianbao.im.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Plugging a headset in sends voice messages to it; pulling it out goes back to the speaker.
 */
final class HeadsetPlugReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    HeadsetPlugReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.audioManager == null || !intent.hasExtra("state")) {
            return;
        }
        activity.audioManager.setMode(AudioManager.MODE_NORMAL);
        activity.audioManager.setSpeakerphoneOn(intent.getIntExtra("state", 0) == 0);
    }
}
