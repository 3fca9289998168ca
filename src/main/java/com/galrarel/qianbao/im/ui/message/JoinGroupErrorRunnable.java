/*
 * Reports a failed join screen request on the UI thread. The waiting dialog is hidden first, then
 * the error is shown, and only a SessionInvalidError sends the user on to the login screen.
 */
package com.galrarel.qianbao.im.ui.message;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class JoinGroupErrorRunnable implements Runnable {
    final JoinGroupErrorResponseListener listener;
    final VolleyError error;

    JoinGroupErrorRunnable(JoinGroupErrorResponseListener listener, VolleyError error) {
        this.listener = listener;
        this.error = error;
    }

    public final void run() {
        this.listener.activity.hideWaitingDialog();
        Utils.showError(this.listener.activity.mContext, this.error);
        if (this.error instanceof SessionInvalidError) {
            this.listener.activity.skipToLoginActivity();
        }
    }
}
