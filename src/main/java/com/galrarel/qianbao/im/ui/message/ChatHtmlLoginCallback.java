/*
 * Login listener for a link in a chat card. A waiting dialog covers the login, and after a
 * successful login the service URL opens in HTMLViewerActivity.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

/** A sign-in link of a chat card: once logged in to the service, its page opens. */
final class ChatHtmlLoginCallback implements SubProjectLogin.LoginStateListener {
    final ChatHtmlView view;

    ChatHtmlLoginCallback(ChatHtmlView view) {
        this.view = view;
    }

    @Override
    public void onPrepareLogin(SubProjectLogin login) {
        view.activity.showWaitingDialog();
    }

    @Override
    public void onSubProjectLoginCallback(SubProjectLogin login, boolean success) {
        // The dialog is also hidden on failure, and in that case nothing opens.
        view.activity.hideWaitingDialog();
        if (success) {
            Intent intent = new Intent(view.activity, HTMLViewerActivity.class);
            intent.putExtra("url", login.getServiceUrl());
            view.activity.startActivity(intent);
        }
    }
}
