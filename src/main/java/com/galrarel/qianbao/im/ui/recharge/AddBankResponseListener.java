/*
 * Handles the add-bank response. After closing the waiting dialog, a successful result opens the
 * card verification screen for the chosen bank, and a failed result shows the server's error
 * message as a toast.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.Response4Element;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class AddBankResponseListener implements Response.Listener {
    final RechargeAddBankActivity activity;

    AddBankResponseListener(RechargeAddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request paramq, Object paramObject) {
        QBDataResponse response = (QBDataResponse) paramObject;
        this.activity.hideWaitingDialog();
        // A null response or null data ends the handling here with no message, though the dialog
        // is already hidden.
        if ((response != null) && (response.getData() != null)) {
            if (((Response4Element) response.getData()).getSuccess()) {
                // The extra is whatever selectedBank the activity holds when the response arrives,
                // which the bank type list click sets.
                Intent intent = new Intent(this.activity, RechargeVerifyCardInfoActivity.class).putExtra("bank", this.activity.selectedBank);
                this.activity.startActivityForResult(intent, 46);
                return;
            }
            ShowUtils.showToast(((Response4Element) response.getData()).getErrorMsg());
        }
    }
}
