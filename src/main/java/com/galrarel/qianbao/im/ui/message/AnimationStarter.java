package com.galrarel.qianbao.im.ui.message;

import android.graphics.drawable.AnimationDrawable;

/** Starts the "playing" animation of a voice message once its icon is laid out. */
final class AnimationStarter implements Runnable {
    final ChatAudioView view;
    final AnimationDrawable animation;

    AnimationStarter(ChatAudioView view, AnimationDrawable animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.start();
    }
}
