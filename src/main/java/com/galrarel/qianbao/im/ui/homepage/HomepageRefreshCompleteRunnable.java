/*
 * Ends the pull-to-refresh state. HomepageFragment.onFinish posts it through the fragment's
 * handler after a load completes.
 */
package com.galrarel.qianbao.im.ui.homepage;

final class HomepageRefreshCompleteRunnable implements Runnable {

    final HomepageFragment fragment;

    HomepageRefreshCompleteRunnable(HomepageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final void run() {
        fragment.pullToRefreshView.onRefreshComplete();
    }

}
