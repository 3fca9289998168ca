/*
 * When the welcome fade ends, hides the welcome image and shows the count down layout. It then
 * spins the circle one full turn over three seconds, after which RedMeteorWelcomeToRainListener
 * moves on to the rain screen.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

final class RedMeteorWelcomeEndListener extends AnimatorListenerAdapter
{
    final RedMeteorWelcomeActivity activity;

    RedMeteorWelcomeEndListener(RedMeteorWelcomeActivity redmeteorwelcomeactivity)
    {
        super();
        activity = redmeteorwelcomeactivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // GONE also removes the image from the layout, not only from sight.
        activity.mWelcomeImg.setVisibility(View.GONE);
        activity.mCountDownLayout.setVisibility(View.VISIBLE);
        animator = ObjectAnimator.ofFloat(activity.mCountDownCircle, "rotation", new float[] {
            0.0F, 360F
        });
        // No interpolator is set, so the animator's default easing applies, unlike the linear spin
        // in RedMeteorRainCountDownShowListener.
        animator.setDuration(3000L);
        animator.addListener(new RedMeteorWelcomeToRainListener(this));
        animator.start();
    }
}
