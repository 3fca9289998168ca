/*
 * Handles the parsed confirm-payment reply for VerifyPasswordDialog. On success it sends a local
 * wallet_changed broadcast, closes the dialog and replaces RechargeFeeActivity with
 * RechargeFinishActivity. On failure it either keeps the dialog open and shows the server message
 * inline, for a fixed list of error codes, or ends the flow on the finish screen with the error
 * attached. The waiting dialog is hidden first in every case, including a null reply or missing
 * data, which otherwise change nothing.
 */
package com.galrarel.qianbao.im.ui.recharge.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.Response4Element;
import com.galrarel.qianbao.im.ui.recharge.RechargeFinishActivity;

final class ConfirmPaySuccessListener implements Response.Listener {
    final VerifyPasswordDialog dialog;

    ConfirmPaySuccessListener(VerifyPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
        QBDataResponse baseBeanT = (QBDataResponse) obj;
        dialog.feeActivity.hideWaitingDialog();
        if (baseBeanT != null && baseBeanT.getData() != null) {
            Response4Element data = (Response4Element) baseBeanT.getData();
            if (data.getSuccess()) {
                // Receivers registered with LocalBroadcastManager for the wallet_changed action
                // are told about the payment before the screen changes.
                android.support.v4.content.LocalBroadcastManager.getInstance(dialog.feeActivity).sendBroadcast(new Intent("wallet_changed"));
                dialog.dismiss();
                Intent intent = new Intent(dialog.feeActivity, RechargeFinishActivity.class);
                intent.putExtra("order_id", dialog.orderId);
                intent.putExtra("income_money", dialog.incomeAmount);
                intent.putExtra("has_error", false);
                intent.putExtra("recharge_error", "");
                dialog.feeActivity.startActivity(intent);
                // Finishing the fee activity after starting the next one takes it off the back
                // stack.
                dialog.feeActivity.finish();
            } else {
                String errorCode = data.getErrorCode();
                // For these codes the dialog stays up and the server message shows in error_tips;
                // the password and verification-code text watchers hide it again on the next edit.
                if ("0".equals(errorCode) || "2".equals(errorCode) || "3".equals(errorCode) ||
                        "600116".equals(errorCode) || "600123".equals(errorCode) || "600124".equals(errorCode) || "600148".equals(errorCode)) {
                    dialog.findViewById(R.id.error_tips).setVisibility(View.VISIBLE);
                    ((TextView) dialog.findViewById(R.id.error_info)).setText(data.getErrorMsg());
                } else {
                    // Any other code closes the dialog and carries the server message to the
                    // finish screen, with has_error set to true.
                    dialog.dismiss();
                    Intent intent = new Intent(dialog.feeActivity, RechargeFinishActivity.class);
                    intent.putExtra("order_id", dialog.orderId);
                    intent.putExtra("income_money", dialog.incomeAmount);
                    intent.putExtra("has_error", true);
                    intent.putExtra("recharge_error", ((Response4Element) baseBeanT.getData()).getErrorMsg());
                    dialog.feeActivity.startActivity(intent);
                    dialog.feeActivity.finish();
                }
            }
        }
    }
}
