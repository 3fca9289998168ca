package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.ui.appstore.QBaoAppStoreActivity;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

/** An app or game card of a chat: once logged in to the store, the app's page opens. */
final class ChatAppLoginCallback implements SubProjectLogin.LoginStateListener {
    final ChatAppView view;

    ChatAppLoginCallback(ChatAppView view) {
        this.view = view;
    }

    @Override
    public void onPrepareLogin(SubProjectLogin login) {
        view.activity.showWaitingDialog();
    }

    @Override
    public void onSubProjectLoginCallback(SubProjectLogin login, boolean success) {
        view.activity.hideWaitingDialog();
        if (success) {
            QBaoAppStoreActivity.start(view.activity, login.getServiceUrl());
        }
    }
}
