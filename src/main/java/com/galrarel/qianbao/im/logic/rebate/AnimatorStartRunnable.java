/*
 * Posted by RebateUrlHandler.onDismissed. While a rebate lookup is pending it sets animatorReady
 * and starts the animator registered through onAnimatorReady, if one is still held. If none is
 * registered yet, the flag lets onAnimatorReady start it later.
 */
package com.galrarel.qianbao.im.logic.rebate;

import android.animation.ObjectAnimator;

/* package */final class AnimatorStartRunnable implements Runnable {

    final RebateUrlHandler owner;

    AnimatorStartRunnable(RebateUrlHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.awaitingRebate) {
            owner.animatorReady = true;
            if (owner.animatorRef != null) {
                ObjectAnimator animator = owner.animatorRef.get();
                // The isStarted check keeps a running animator from being restarted.
                if (animator != null && !animator.isStarted()) {
                    animator.start();
                }
            }
        }
    }
}
