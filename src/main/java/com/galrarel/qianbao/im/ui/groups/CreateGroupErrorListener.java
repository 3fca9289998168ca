/*
 * Volley error callback for the create-group request. It closes the waiting dialog and shows the
 * error. When the error is a SessionInvalidError, it also sends the user to the login screen
 * through skipToLoginActivity.
 */
package com.galrarel.qianbao.im.ui.groups;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class CreateGroupErrorListener implements Response.ErrorListener {
    final CreateGroupActivity activity;

    CreateGroupErrorListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        if (error instanceof SessionInvalidError) {
            activity.skipToLoginActivity();
        }
    }
}
