/*
 * When the animation ends, brings frontView to the front and then overlayView, so the overlay ends
 * up on top, and makes revealView visible.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.animation.Animation;
import android.view.View;


final class UserActivityAnimationListener implements Animation.AnimationListener {

    final SnsUserActivity activity;

    UserActivityAnimationListener(SnsUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Order matters: each bringToFront call raises that view above its siblings, so the later
        // call ends up on top.
        activity.frontView.bringToFront();
        activity.overlayView.bringToFront();
        activity.revealView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
