package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

/**
 * 通用网页页面：打开intent里的"url"。
 */
public class HTMLViewerActivity extends BaseHtmlActivity {

    /**
     * The page's JavaScript bridge for screens built on this one; they add their own calls to it.
     */
    public static class JavaScriptInterface extends com.galrarel.qianbao.im.ui.WapJsBridge {
        public JavaScriptInterface(com.galrarel.qianbao.im.ui.BaseActivity activity) {
            super(activity);
        }
    }
}
