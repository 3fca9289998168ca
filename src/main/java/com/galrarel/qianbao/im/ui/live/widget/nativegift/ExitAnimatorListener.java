/*
 * Decides, when the exit animator ends, whether another round follows. After returning the car to
 * its off-screen start pose, it either restarts 500 ms later or stops the view.
 */
package com.galrarel.qianbao.im.ui.live.widget.nativegift;

import android.animation.Animator;

final class ExitAnimatorListener implements Animator.AnimatorListener {
    final RacingCarView carView;

    ExitAnimatorListener(RacingCarView myView) {
        carView = myView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        carView.resetState();
        // -1 loops without end; otherwise startRacing has already counted this round, so with the
        // default limit 1 the first exit fails 1 < 1 and stops.
        if (carView.loopLimit == -1 || carView.playCount < carView.loopLimit) {
            if (carView.restartTask == null) {
                carView.restartTask = new RestartRunnable(this);
            }
            carView.rootView.postDelayed(carView.restartTask, 500L);
        } else {
            carView.stopRacing();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
