/*
 * When the welcome count down spin ends, closes RedMeteorWelcomeActivity and opens
 * RedMeteorRainImplActivity.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

final class RedMeteorWelcomeToRainListener extends AnimatorListenerAdapter
{
    final RedMeteorWelcomeEndListener parent;

    RedMeteorWelcomeToRainListener(RedMeteorWelcomeEndListener redmeteorwelcomeendlistener)
    {
        super();
        parent = redmeteorwelcomeendlistener;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // finish only marks the activity to close, so startActivity can still be called from it
        // afterwards. The intent carries no extras.
        parent.activity.finish();
        parent.activity.startActivity(new Intent(parent.activity.mContext, RedMeteorRainImplActivity.class));
    }
}
