package com.galrarel.qianbao.im.ui.recharge.dialog;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Network failure for the SMS send: hides the waiting dialog and shows the error.
 */
final class SignUpErrorListener implements u.a_2 {
    final VerifyPasswordDialog dialog;

    SignUpErrorListener(VerifyPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(q<?> volleyError, ab volleyError2) {
        dialog.feeActivity.hideWaitingDialog();
        Utils.showError(dialog.feeActivity.getApplicationContext(), volleyError2);
    }
}
