/*
 * Reacts to a login started from the chat button. On success, the user page ends its current
 * refresh, drops its pending requests, rebuilds its menu and refreshes again through the main
 * handler. Cancelling does nothing.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.ui.BaseActivity;

final class LoginCallback implements BaseActivity.LoginResultListener {
    LoginCallback(ChatClickListener listener) {
        this.parent = listener;
    }

    public void onCancelLogin() {

    }

    public void onLoginSucess(boolean flag) {
        parent.activity.pullRefreshList.onRefreshComplete();
        parent.activity.pendingRequests.clear();
        parent.activity.supportInvalidateOptionsMenu();
        parent.activity.pullRefreshList.setRefreshingOnCreate(SnsUserActivity.mainHandler);
    }

    final ChatClickListener parent;
}
