package com.galrarel.qianbao.im.ui.message;

import android.graphics.drawable.AnimationDrawable;

/** Stops the "playing" animation of a voice message that is no longer playing. */
final class AnimationStopper implements Runnable {
    final ChatAudioView view;
    final AnimationDrawable animation;

    AnimationStopper(ChatAudioView view, AnimationDrawable animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.stop();
    }
}
