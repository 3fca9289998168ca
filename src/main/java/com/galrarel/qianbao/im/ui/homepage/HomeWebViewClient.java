/*
 * Keeps every link in the same WebView: shouldOverrideUrlLoading loads the URL into that view
 * itself and returns true so the system does not handle it.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页页签里新开窗口的页面：链接在新窗口里继续打开。
 */
final class HomeWebViewClient extends WebViewClient {
    final WebViewTabFragment.CustomWebChromeClient chromeClient;

    HomeWebViewClient(WebViewTabFragment.CustomWebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
