/*
 * Runs on the UI thread after GroupChatErrorListener posts it, and reports a failed group settings
 * request.
 */
package com.galrarel.qianbao.im.ui.message;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class GroupChatErrorRunnable implements Runnable {
    final GroupChatErrorListener listener;
    final VolleyError error;

    GroupChatErrorRunnable(GroupChatErrorListener listener, VolleyError error) {
        this.listener = listener;
        this.error = error;
    }

    public final void run() {
        // The dialog is hidden before the error is shown. Only a SessionInvalidError goes on to
        // send the user to the login screen; other errors leave the screen open.
        this.listener.activity.hideWaitingDialog();
        Utils.showError(this.listener.activity.mContext, this.error);
        if (this.error instanceof SessionInvalidError) {
            this.listener.activity.skipToLoginActivity();
        }
    }
}
