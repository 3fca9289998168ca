/*
 * Shows the store location and navigation web page, with NavigationLoginCallback as its JavaScript
 * bridge.
 */
package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.WapJsBridge;

public class O2OStoreLocationNavigationActivity extends BaseHtmlActivity {

    @Override
    public WapJsBridge createJsInterface() {
        return new NavigationLoginCallback(this, this);
    }

}
