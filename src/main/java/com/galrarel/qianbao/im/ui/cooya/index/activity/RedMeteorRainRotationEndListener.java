/*
 * Starts the rain on RedMeteorRainImplActivity when the circle spin set up by
 * RedMeteorRainCountDownShowListener ends. It reaches the activity through that parent listener
 * and does not hold the activity itself.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RedMeteorRainRotationEndListener extends AnimatorListenerAdapter
{
    final RedMeteorRainCountDownShowListener parent;

    RedMeteorRainRotationEndListener(RedMeteorRainCountDownShowListener redmeteorraincountdownshowlistener)
    {
        super();
        parent = redmeteorraincountdownshowlistener;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        parent.activity.startRain();
    }
}
