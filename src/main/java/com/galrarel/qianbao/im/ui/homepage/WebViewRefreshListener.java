/*
 * Connects the pull-down gesture on the fragment's web view to a reload of the fragment's current
 * URL; the refresh view passed in is not used.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.webkit.WebView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * 下拉网页页签：重新载入当前页面。
 */
final class WebViewRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    final WebViewTabFragment fragment;

    WebViewRefreshListener(WebViewTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        fragment.loadCurrentUrl();
    }
}
