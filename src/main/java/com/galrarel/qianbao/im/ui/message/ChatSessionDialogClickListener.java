/*
 * Dialog button listener tied to a ChatSessionActivity. It keeps the activity reference and does
 * nothing in onClick, whichever button is pressed.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.DialogInterface;

final class ChatSessionDialogClickListener implements DialogInterface.OnClickListener {
    final ChatSessionActivity activity;
    ChatSessionDialogClickListener(ChatSessionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
