/*
 * Shows a web page with no title bar and lets the loaded page decide navigation through the back
 * key and a JavaScript bridge.
 */
package com.galrarel.qianbao.im.ui.qbii;

import android.content.Intent;
import android.view.Window;
import android.webkit.JavascriptInterface;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.WapJsBridge;

public class QBIIActivity extends BaseHtmlActivity implements UiMarker {

    @Override
    protected boolean addWindowFeatures() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the page by running its clientGoBack handler. If that throws, the
        // catch calls the bridge's QBIIClose, which finishes the activity; the activity's own back
        // handling is never invoked.
        webView.loadUrl("javascript:try{QBFK.Business.clientGoBack();}catch(err){window." + JS_INTERFACE_NAME + ".QBIIClose();}");
    }

    @Override
    public WapJsBridge createJsInterface() {
        return new JsBridge(this);
    }

    private final class JsBridge extends WapJsBridge {
        private JsBridge(BaseActivity activity) {
            super(activity);
        }

        @JavascriptInterface
        public final void QBIIClose() {
            QBIIActivity.this.finish();
        }

        @JavascriptInterface
        public final void QBIIOpen(String url) {
            // The given url opens in a new QBIIActivity stacked on this one, passed as the url
            // extra.
            Intent i = new Intent(QBIIActivity.this, QBIIActivity.class);
            i.putExtra("url", url);
            QBIIActivity.this.startActivity(i);
        }
    }
}
