/*
 * Login result hook for the live home screen. Success does nothing; cancelling login finishes the
 * parent activity, unless there is none or it is already finishing.
 */
package com.galrarel.qianbao.im.ui.live;

import android.app.Activity;

import com.galrarel.qianbao.im.ui.BaseActivity;

final class LiveHomeLoginListener implements BaseActivity.LoginResultListener {
    final LiveHomeActivity activity;

    LiveHomeLoginListener(LiveHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginSucess(boolean isNewUser) {
    }

    @Override
    public final void onCancelLogin() {
        Activity parent = activity.getParent();
        if (parent == null || parent.isFinishing()) {
            return;
        }
        parent.finish();
    }
}
