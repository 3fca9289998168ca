/*
 * Reacts to the login prompt of JournalMainActivity. A successful login shows the waiting dialog
 * and loads page 1, while cancelling the login closes the activity.
 */
package com.galrarel.qianbao.im.ui.journal;

import com.galrarel.qianbao.im.ui.BaseActivity;

final class MainLoginCallback implements BaseActivity.LoginResultListener {

    final JournalMainActivity activity;

    MainLoginCallback(final JournalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginSucess(
            final boolean isProgressShowing) {
        // isProgressShowing is not consulted; the dialog is shown either way.
        activity.showWaitingDialog();
        JournalMainActivity.loadPage(activity, 1);
    }

    @Override
    public final void onCancelLogin() {
        activity.finish();
    }

}
