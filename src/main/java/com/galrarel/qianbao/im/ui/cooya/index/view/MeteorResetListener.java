/*
 * After a meteor's fall ends, zeroes its X and Y translation. A reused view then starts its next
 * fall from its layout margins rather than from the off-screen end position.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class MeteorResetListener extends AnimatorListenerAdapter {
    final MeteorView meteor;

    MeteorResetListener(MeteorView meteorView) {
        this.meteor = meteorView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.meteor.setTranslationY(0.0f);
        this.meteor.setTranslationX(0.0f);
    }
}
