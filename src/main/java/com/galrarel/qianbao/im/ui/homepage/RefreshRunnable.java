/*
 * When run, stops the fragment's pull-to-refresh indicator; the null check skips this while the
 * web view is not set.
 */
package com.galrarel.qianbao.im.ui.homepage;

/**
 * 网页页签的数据加载结束：收起下拉刷新。
 */
final class RefreshRunnable implements Runnable {
    final WebViewTabFragment fragment;

    RefreshRunnable(WebViewTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.pullRefreshWebView != null) {
            fragment.pullRefreshWebView.onRefreshComplete();
        }
    }
}
