package com.galrarel.qianbao.im.ui.recharge.dialog;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Network failure for confirm-pay: the dialog stays open so the user can retry.
 */
final class ConfirmPayErrorListener implements u.a_2 {
    final VerifyPasswordDialog dialog;

    ConfirmPayErrorListener(VerifyPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(q<?> volleyError, ab volleyError2) {
        dialog.feeActivity.hideWaitingDialog();
        Utils.showError(dialog.feeActivity.getApplicationContext(), volleyError2);
    }
}
