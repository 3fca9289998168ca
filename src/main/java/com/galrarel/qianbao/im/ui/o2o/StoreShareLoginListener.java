package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * After login the store page's own share function runs, if the page registered one.
 */
final class StoreShareLoginListener implements BaseActivity.LoginResultListener {

    final O2OStoreDetailHtmlActivity activity;

    StoreShareLoginListener(O2OStoreDetailHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginSucess(boolean cached) {
        O2OStoreDetailHtmlActivity.execJsFuncIfExists(activity, "share");
    }

    @Override
    public final void onCancelLogin() {

    }
}
