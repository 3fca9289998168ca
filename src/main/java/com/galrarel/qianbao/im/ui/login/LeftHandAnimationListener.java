/*
 * Animation listener that hides the login page's leftHand view once its animation ends.
 */
package com.galrarel.qianbao.im.ui.login;

import android.view.View;
import android.view.animation.Animation;

/**
 * 捂眼动画结束后隐藏leftHand。
 */
final class LeftHandAnimationListener implements Animation.AnimationListener {
    final LoginActivity activity;

    LeftHandAnimationListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is hidden only at the end. Start and repeat are left empty so the view stays
        // visible while the animation runs.
        activity.leftHand.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
