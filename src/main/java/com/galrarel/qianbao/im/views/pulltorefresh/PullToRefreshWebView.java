/*
 * Wraps a WebView for pull-to-refresh, judging the top by the scroll offset and the bottom by the
 * page height scaled to screen pixels.
 */
package com.galrarel.qianbao.im.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A {@link WebView} that refreshes when pulled at the top (or bottom) of its page.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshWebView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        WebView webView = new WebView(context, attrs);
        webView.setId(android.view.View.generateViewId());
        return webView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Zero scroll offset means the top of the page is showing.
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        float density = getResources().getDisplayMetrics().density;
        // getContentHeight is not in screen pixels, so it is scaled by density; example: 1000 at
        // density 2 gives 2000 px, and an 800 px view is at its end from scrollY 1200.
        int contentBottom = (int) Math.floor(mRefreshableView.getContentHeight() * density);
        return mRefreshableView.getScrollY() >= contentBottom - mRefreshableView.getHeight();
    }
}
