/*
 * Handles a failed confirm-payment request from VerifyPasswordDialog: it hides the activity's
 * waiting dialog and shows the Volley error, and it leaves the password dialog open.
 */
package com.galrarel.qianbao.im.ui.recharge.dialog;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class ConfirmPayErrorListener implements Response.ErrorListener {
    final VerifyPasswordDialog dialog;

    ConfirmPayErrorListener(VerifyPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(Request<?> volleyError, VolleyError volleyError2) {
        dialog.feeActivity.hideWaitingDialog();
        Utils.showError(dialog.feeActivity.getApplicationContext(), volleyError2);
    }
}
