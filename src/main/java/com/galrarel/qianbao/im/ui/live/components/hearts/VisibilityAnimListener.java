/*
 * Ends a slide started by SlideAnimUtils: the finished animation is cleared from the view, and the
 * view is made VISIBLE only if the slide was showing it.
 */
package com.galrarel.qianbao.im.ui.live.components.hearts;

import android.view.View;
import android.view.animation.Animation;

 final class VisibilityAnimListener implements Animation.AnimationListener
{
    private final View view;
    private final boolean visible;

    VisibilityAnimListener(View view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        //dummy
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Hidden views keep the INVISIBLE state set before the slide began.
        view.clearAnimation();
        if (visible) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        //dummy
    }
}
