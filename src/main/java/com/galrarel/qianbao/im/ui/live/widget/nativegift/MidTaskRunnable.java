/*
 * Runs the second stage of a round, posted 750 ms after the enter animation ends. Over 250 ms it
 * eases the car from the enter stage's end point (123.4, 76) back to (61.4, 65.3) and shrinks it
 * slightly. Its listener then starts the exit stage.
 */
package com.galrarel.qianbao.im.ui.live.widget.nativegift;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.AccelerateDecelerateInterpolator;

final class MidTaskRunnable implements Runnable {

    final RacingCarView carView;

    MidTaskRunnable(RacingCarView myView) {
        carView = myView;
    }

    @Override
    public final void run() {
        // Stored on the view so stopRacing can cancel it.
        carView.midAnimator = ObjectAnimator.ofPropertyValuesHolder(carView.rootView,
                PropertyValuesHolder.ofFloat("translationX", 123.4F, 61.4F),
                PropertyValuesHolder.ofFloat("translationY", 76.0F, 65.3F),
                PropertyValuesHolder.ofFloat("scaleX", 0.794F, 0.78F),
                PropertyValuesHolder.ofFloat("scaleY", 0.794F, 0.78F));
        carView.midAnimator.setDuration(250);
        carView.midAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        carView.midAnimator.addListener(new MidAnimatorListener(carView));
        carView.midAnimator.start();
    }
}
