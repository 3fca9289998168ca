/*
 * Handles the parsed verification-code reply for VerifyPasswordDialog. On success it updates the
 * activity's state, restarts the 60-second countdown and swaps the send button for the countdown
 * text. On failure it shows the server message in a toast. A null reply or missing data only hides
 * the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.recharge.dialog;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.Response4Element;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SignUpSuccessListener implements Response.Listener {
    final VerifyPasswordDialog dialog;

    SignUpSuccessListener(VerifyPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
        QBDataResponse baseBeanT = (QBDataResponse) obj;
        dialog.feeActivity.hideWaitingDialog();
        if (baseBeanT != null && baseBeanT.getData() != null) {
            if (((Response4Element) baseBeanT.getData()).getSuccess()) {
                dialog.feeActivity.setState();
                dialog.countdownHandler.secondsLeft = 60;
                // A pending tick is removed first so that a repeated request does not run two
                // chains that both decrement secondsLeft, which would make the count fall twice
                // per second.
                if (dialog.countdownHandler.hasMessages(1)) {
                    dialog.countdownHandler.removeMessages(1);
                }
                // 发送消息更新UI
                dialog.countdownHandler.sendEmptyMessage(1);

                dialog.getVerifyCodeButton.setVisibility(View.INVISIBLE);
                dialog.surplusTimeText.setVisibility(View.VISIBLE);
            } else {
                ShowUtils.showToast(((Response4Element) baseBeanT.getData()).getErrorMsg());
            }
        }
    }
}
