/*
 * Builds and starts the exit animator once the short mid stage finishes, chaining the third stage
 * of a round. Starting from the mid stage's final position (61.4, 65.3), it moves the car far to
 * the right and down and grows it from 0.794 to 0.92 scale over 500 ms with acceleration. An exit
 * listener then decides on a restart.
 */
package com.galrarel.qianbao.im.ui.live.widget.nativegift;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.AccelerateInterpolator;

final class MidAnimatorListener implements Animator.AnimatorListener {

    final RacingCarView carView;

    MidAnimatorListener(RacingCarView myView) {
        carView = myView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        carView.exitAnimator = ObjectAnimator.ofPropertyValuesHolder(carView.rootView,
                PropertyValuesHolder.ofFloat("translationX", 61.4F, 1053.8F),
                PropertyValuesHolder.ofFloat("translationY", 65.3F, 172.7F),
                PropertyValuesHolder.ofFloat("scaleX", 0.794F, 0.92F),
                PropertyValuesHolder.ofFloat("scaleY", 0.794F, 0.92F));
        carView.exitAnimator.setDuration(500);
        carView.exitAnimator.setInterpolator(new AccelerateInterpolator());
        // cancelAnimator strips this listener before cancelling, so a stopped exit never reaches
        // the restart logic.
        carView.exitAnimator.addListener(new ExitAnimatorListener(carView));
        carView.exitAnimator.start();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
