/*
 * Starts the frame-by-frame count down graphic on RedMeteorWelcomeActivity when the animator it
 * listens to ends.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.AnimationDrawable;

import com.galrarel.qianbao.R;

final class RedMeteorWelcomeCountDownAnimListener extends AnimatorListenerAdapter
{
    final RedMeteorWelcomeActivity activity;

    RedMeteorWelcomeCountDownAnimListener(RedMeteorWelcomeActivity redmeteorwelcomeactivity)
    {
        super();
        activity = redmeteorwelcomeactivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // The resource is swapped first so that getDrawable returns the animation the next line
        // casts and starts; any other drawable type there would throw ClassCastException.
        activity.mCountDownImg.setImageResource(R.drawable.red_packet_count_down_anim);
        ((AnimationDrawable)activity.mCountDownImg.getDrawable()).start();
    }
}
