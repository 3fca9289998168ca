/*
 * Waits for an entry effect's hide animation to end, then hides the effect and reports this
 * listener's position to the effect's callback, if one is set.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.view.animation.Animation;

final class EnterEffectHideListener implements Animation.AnimationListener {

    /**
     * Passed unchanged to onEnterEnd so the callback can tell which entry finished.
     */
    final long position;
    final EnterEffect enterEffect;

    EnterEffectHideListener(EnterEffect enterEffect, long position) {
        this.enterEffect = enterEffect;
        this.position = position;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        enterEffect.hideEffect();
        if (enterEffect.callback != null) {
            enterEffect.callback.onEnterEnd(position);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
