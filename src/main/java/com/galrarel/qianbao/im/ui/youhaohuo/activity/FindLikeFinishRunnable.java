/*
 * Closes the find-like activity when run. FindLikeLoadCallback posts it with a delay after a
 * failed sub-project login, and it reaches the activity through that callback's login listener.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class FindLikeFinishRunnable implements Runnable {

    final FindLikeLoadCallback loadCallback;

    FindLikeFinishRunnable(FindLikeLoadCallback findLikeLoadCallback) {
        loadCallback = findLikeLoadCallback;
    }

    @Override
    public final void run() {
        loadCallback.loginCallback.activity.finish();
    }
}
