package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view of a goods detail page's description: pages open inside it.
 */
public class YsnowWebView extends WebView {

    public YsnowWebView(Context context) {
        this(context, null);
    }

    public YsnowWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }
}
