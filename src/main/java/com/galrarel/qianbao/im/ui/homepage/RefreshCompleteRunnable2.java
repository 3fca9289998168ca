package com.galrarel.qianbao.im.ui.homepage;

/**
 * Ends the pull-to-refresh indicator on the main thread.
 */
final class RefreshCompleteRunnable2 implements Runnable {

    final HomepageFragment fragment;

    RefreshCompleteRunnable2(HomepageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final void run() {
        fragment.pullToRefreshView.onRefreshComplete();
    }

}
