/*
 * Slides a view vertically for 500 ms between two y offsets. A view being hidden turns INVISIBLE
 * before the slide starts, and one being shown is made VISIBLE by VisibilityAnimListener when the
 * slide ends.
 */
package com.galrarel.qianbao.im.ui.live.components.hearts;

import android.view.View;
import android.view.animation.TranslateAnimation;

public final class SlideAnimUtils {

    public static void slideView(final View view, float fromYDelta, float toYDelta, boolean visible) {
        if (!visible) {
            view.setVisibility(View.INVISIBLE);
        }
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
        animation.setDuration(500);
        animation.setAnimationListener(new VisibilityAnimListener( view, visible));
        view.startAnimation(animation);
    }
}
