/*
 * An Animation that, on each frame, rewrites the top margin in the image's FrameLayout params and
 * applies them again, so the image slides until its top margin reaches zero.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

final class FriendsCircleLoadingAnimation extends Animation {
    final FriendsCircleLoadingImage image;

    FriendsCircleLoadingAnimation(FriendsCircleLoadingImage image) {
        this.image = image;
    }

    // Moves the image's top margin towards zero as the animation advances.
    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) image.getLayoutParams();
        // The step is taken from the current margin, not the start value, so it covers
        // interpolatedTime of what is left; e.g. -100 at 0.25 gives -75, then 0.5 gives -38, and
        // at 1.0 it lands on exactly 0.
        lp.topMargin = (lp.topMargin != 0) ? lp.topMargin + (int) ((0 - lp.topMargin) * interpolatedTime) : 0;
        image.setLayoutParams(lp);
    }
}
