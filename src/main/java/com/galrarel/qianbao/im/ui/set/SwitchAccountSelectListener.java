/*
 * Connects adapter selections to SwitchAccountActivity.onAccountSelected, passing the account and
 * its delete flag, and ignores null accounts.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.model.login.UserItem;

final class SwitchAccountSelectListener implements SwitchAccountAdapter.AccountSelectListener {
    final SwitchAccountActivity activity;

    SwitchAccountSelectListener(SwitchAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAccountSelected(UserItem userItem, boolean isDelete) {
        if (userItem != null) {
            SwitchAccountActivity.onAccountSelected(this.activity, userItem, isDelete);
        }
    }
}
