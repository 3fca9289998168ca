/*
 * Carries out JavaScript-bridge requests of DataHelperHtmlActivity on the handler's thread.
 */
package com.galrarel.qianbao.im.ui.banyan;

import android.os.Handler;
import android.os.Message;

final class DataHelperHtmlHandler extends Handler {
    final DataHelperHtmlActivity activity;

    DataHelperHtmlHandler(DataHelperHtmlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 1 refreshes and queries the subscription state, 2 only refreshes, and 3 loads the URL
        // text in msg.obj; other what values do nothing.
        switch (msg.what) {
            case 1:
                this.activity.refresh();
                this.activity.queryCancelSubscription();
                break;
            case 2:
                this.activity.refresh();
                break;
            case 3:
                this.activity.webView.loadUrl(msg.obj.toString());
                break;
        }

    }
}
