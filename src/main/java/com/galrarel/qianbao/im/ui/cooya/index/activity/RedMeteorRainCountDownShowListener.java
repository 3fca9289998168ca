/*
 * When the animator it listens to ends, shows the count down layout on RedMeteorRainImplActivity
 * and spins its circle one full turn over three seconds. RedMeteorRainRotationEndListener then
 * starts the rain.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

final class RedMeteorRainCountDownShowListener extends AnimatorListenerAdapter
{
    final RedMeteorRainImplActivity activity;

    RedMeteorRainCountDownShowListener(RedMeteorRainImplActivity redmeteorrainimplactivity)
    {
        super();
        activity = redmeteorrainimplactivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        activity.mCountDownLayout.setVisibility(View.VISIBLE);
        animator = ObjectAnimator.ofFloat(activity.mCountDownCircle, "rotation", new float[] {
            0.0F, 360F
        });
        // Linear timing gives a steady 120 degrees per second over the 3000 ms.
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000L);
        // Passes itself so the end listener can reach the activity through this object.
        animator.addListener(new RedMeteorRainRotationEndListener(this));
        animator.start();
    }
}
