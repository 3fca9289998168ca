/*
 * Called by SecurityBindingChecker once a trade password is available; it opens the password
 * dialog for closing the task through showClosePasswordDialog.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class TaskProgressPasswordCallback implements SecurityBindingChecker.TradePasswordCallback {

    final MyTaskProgressActivity activity;

    TaskProgressPasswordCallback(MyTaskProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTradePasswordReady() {
        activity.showClosePasswordDialog();
    }
}
