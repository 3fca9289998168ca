/*
 * Holds a SecurityDetectActivity so that, when run, its circleImage view plays the activity's
 * detectAnimation; circleImage must be non-null by then.
 */
package com.galrarel.qianbao.im.ui.set;

// Starts the detection animation of SecurityDetectActivity.
final class SecurityDetectAnimRunnable implements Runnable {
    final SecurityDetectActivity activity;

    SecurityDetectAnimRunnable(SecurityDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.circleImage.startAnimation(activity.detectAnimation);
    }
}
