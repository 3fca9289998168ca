/*
 * Tracks one floating heart's animation. pendingCount goes up when the animation starts and down
 * when it ends, and buildPath uses that count to lift new paths. The finished view is then removed
 * from its parent.
 */
package com.galrarel.qianbao.im.ui.live.components.hearts;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

 final class FloatAnimListener implements Animation.AnimationListener {

     final HeartFloater owner;
     final View view;
     final ViewGroup group;

     FloatAnimListener(HeartFloater owner, ViewGroup group, View view) {
        this.owner = owner;
        this.group = group;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Removal is posted to the main-thread handler so it runs after this callback returns, not
        // during it.
        owner.handler.post(new RemoveViewTask(this));
        owner.pendingCount.decrementAndGet();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // nothing
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        owner.pendingCount.incrementAndGet();
    }
}
