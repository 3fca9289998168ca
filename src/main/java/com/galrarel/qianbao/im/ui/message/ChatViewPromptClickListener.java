/*
 * Listener for the ChatView resend prompt. Confirming resends the message, while cancel and the
 * back key do nothing.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class ChatViewPromptClickListener implements MyPromptDialog.ClickListener {
    final ChatView view;
    ChatViewPromptClickListener(ChatView view) {
        this.view = view;
    }
    @Override
    public void confirmButtonClick(View v) {
        view.resend();
    }
    @Override
    public void cancelButtonClick(View v) {
    }
    @Override
    public void backKeyClick(DialogInterface dialog) {
    }
}
