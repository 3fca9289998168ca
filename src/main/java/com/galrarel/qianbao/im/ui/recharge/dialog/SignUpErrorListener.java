/*
 * Handles a failed verification-code request from VerifyPasswordDialog by hiding the waiting
 * dialog and showing the Volley error; the send button and countdown stay as they were.
 */
package com.galrarel.qianbao.im.ui.recharge.dialog;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class SignUpErrorListener implements Response.ErrorListener {
    final VerifyPasswordDialog dialog;

    SignUpErrorListener(VerifyPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(Request<?> volleyError, VolleyError volleyError2) {
        dialog.feeActivity.hideWaitingDialog();
        Utils.showError(dialog.feeActivity.getApplicationContext(), volleyError2);
    }
}
