/*
 * Starts the car's side animations when the enter animator begins, and schedules the next stage
 * when it ends. On start it marks the view running, kicks off the wheel-frame message loop and
 * replaces the flash and bounce animators. On end it posts the mid-stage task 750 ms later.
 */
package com.galrarel.qianbao.im.ui.live.widget.nativegift;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.AccelerateDecelerateInterpolator;

final class EnterAnimatorListener implements Animator.AnimatorListener {

    final RacingCarView carView;

    EnterAnimatorListener(RacingCarView myView) {
        carView = myView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // WheelRunnable only swaps wheel frames while this flag is true; stopRacing clears it.
        carView.running = true;
        if (carView.wheelTask == null) {
            carView.wheelTask = new WheelRunnable(carView);
        }
        // Starts the loop: AnimHandler posts wheelTask, which re-sends this message every 50 ms.
        carView.handler.sendEmptyMessage(RacingCarView.MSG_WHAT);
        // stopped is set by cancelAll and cleared by resetState; while it is set, no flash
        // animator is made.
        if (!carView.stopped) {
            // The flash and bounce animators repeat forever and are otherwise only cancelled in
            // stopRacing, so any leftover from the previous round is cancelled before being
            // replaced.
            if (carView.flashAnimator != null) {
                carView.flashAnimator.cancel();
            }
            carView.flashAnimator = ObjectAnimator.ofPropertyValuesHolder(carView.flashImage,
                    PropertyValuesHolder.ofFloat("alpha", 0, 0, 0, 1.0f, 1.0f, 0, 0, 1.0f, 0));
            // Each alpha cycle takes 1250 ms; a repeat count of -1 repeats without end.
            carView.flashAnimator.setDuration(1250).setRepeatCount(-1);
            carView.flashAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            carView.flashAnimator.addUpdateListener(new AlphaUpdateListener(carView));
            carView.flashAnimator.start();
        }
        if (carView.bounceAnimator != null) {
            carView.bounceAnimator.cancel();
        }
        carView.bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(carView.bodyImage,
                PropertyValuesHolder.ofFloat("translationX", 0, -5, 0, 0),
                PropertyValuesHolder.ofFloat("translationY", 0, -5, 0, 0));
        // Shifts the body up to 5 px left and up and back every 100 ms, repeating without end.
        carView.bounceAnimator.setDuration(100).setRepeatCount(-1);
        carView.bounceAnimator.start();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (carView.midTask == null) {
            carView.midTask = new MidTaskRunnable(carView);
        }
        // The car holds its entry pose for 750 ms before the mid stage starts.
        carView.rootView.postDelayed(carView.midTask, 750);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
