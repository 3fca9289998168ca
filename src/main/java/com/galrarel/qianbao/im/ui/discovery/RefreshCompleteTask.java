/*
 * Ends the pull-to-refresh state; DiscoveryFragment.onFinish posts it so the view is touched on
 * the main thread.
 */
package com.galrarel.qianbao.im.ui.discovery;

final class RefreshCompleteTask implements Runnable {
    final DiscoveryFragment fragment;

    RefreshCompleteTask(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.onRefreshComplete();
    }
}
