/*
 * A Runnable that, when run, passes its SecurityDetectActivity to the static startDetect method;
 * it holds no other state.
 */
package com.galrarel.qianbao.im.ui.set;

final class SecurityDetectRunnable implements Runnable {
    final SecurityDetectActivity activity;

    SecurityDetectRunnable(SecurityDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SecurityDetectActivity.startDetect(activity);
    }
}
