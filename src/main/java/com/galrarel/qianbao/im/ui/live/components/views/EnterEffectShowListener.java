/*
 * When an entry effect's show animation ends, this starts the light animation, adds the star
 * animation for high levels, and schedules the fade-out task two seconds later.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.view.View;
import android.view.animation.Animation;

final class EnterEffectShowListener implements Animation.AnimationListener {

    final long position;
    final EnterEffect enterEffect;

    EnterEffectShowListener(EnterEffect enterEffect, long position) {
        this.enterEffect = enterEffect;
        this.position = position;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        enterEffect.contentView.clearAnimation();
        enterEffect.lightView.setVisibility(View.VISIBLE);
        enterEffect.lightAnimation.start();
        // The check is strictly greater, so level 70 itself gets only the light animation.
        if (enterEffect.level > 70) {
            enterEffect.starView.setVisibility(View.VISIBLE);
            enterEffect.starAnimation.start();
        }
        // The same fade-out task object is reused, so its effectTime is overwritten with this
        // entry's position before each post.
        enterEffect.fadeOutTask.effectTime = position;
        enterEffect.handler.postDelayed(enterEffect.fadeOutTask, 2000);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
