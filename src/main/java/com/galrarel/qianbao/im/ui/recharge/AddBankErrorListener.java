/*
 * Handles a failed add-bank network request for the add-bank screen. It closes the waiting dialog
 * first, then reports the Volley error through the shared error helper using the application
 * context.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class AddBankErrorListener implements Response.ErrorListener {
    final RechargeAddBankActivity activity;

    AddBankErrorListener(RechargeAddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> paramq, VolleyError paramab) {
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity.getApplicationContext(), paramab);
    }
}
