/*
 * When the loading image's animation ends, clears the animation and sets its top margin back to 0
 * so the view rests at its layout position. Start and repeat events are ignored.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.animation.Animation;
import android.widget.FrameLayout;

final class LoadingImageAnimationListener implements Animation.AnimationListener {

    final FriendsCircleLoadingImage loadingImage;

    LoadingImageAnimationListener(FriendsCircleLoadingImage loadingImage) {
        super();
        this.loadingImage = loadingImage;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        loadingImage.clearAnimation();
        // The cast expects the view's parent to be a FrameLayout; params of any other type throw
        // here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadingImage.getLayoutParams();
        params.topMargin = 0;
        loadingImage.setLayoutParams(params);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
