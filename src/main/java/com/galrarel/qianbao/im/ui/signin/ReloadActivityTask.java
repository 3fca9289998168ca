/*
 * Runnable that, when run, hides the progress indicator of the given CompassHtmlActivity.
 */
package com.galrarel.qianbao.im.ui.signin;

final class ReloadActivityTask implements Runnable {

    private final CompassHtmlActivity activity;

    ReloadActivityTask(CompassHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
