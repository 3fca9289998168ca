/*
 * Fades the welcome image on RedMeteorRainImplActivity from fully opaque to invisible over two
 * seconds. The fade's events go to two listeners that the caller supplies.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.animation.ObjectAnimator;

final class RedMeteorRainFadeRunnable
    implements Runnable
{
    final RedMeteorRainImplActivity activity;
    final android.animation.Animator.AnimatorListener firstListener;
    final android.animation.Animator.AnimatorListener secondListener;

    RedMeteorRainFadeRunnable(RedMeteorRainImplActivity redmeteorrainimplactivity, android.animation.Animator.AnimatorListener firstListener, android.animation.Animator.AnimatorListener secondListener)
    {
        super();
        activity = redmeteorrainimplactivity;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }

    @Override
    public final void run()
    {
        // The fade always starts from alpha 1, whatever the image's current alpha is.
        ObjectAnimator objectanimator = ObjectAnimator.ofFloat(activity.mWelcomeImg, "alpha", new float[] {
            1.0F, 0.0F
        });
        objectanimator.setDuration(2000L);
        // Both listeners are added in this order, so on each event the first one is told before
        // the second.
        objectanimator.addListener(firstListener);
        objectanimator.addListener(secondListener);
        objectanimator.start();
    }
}
