/*
 * Volley error callback for the sub-bank list. It hides the waiting dialog, puts the empty layout
 * in state 3 as BankListErrorListener does, and reports the error with the application context.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.utils.Utils;

final class SubBankErrorListener implements com.android.volley.Response.ErrorListener {
    final SubBankListActivity activity;

    SubBankErrorListener(SubBankListActivity subBankListActivity) {
        this.activity = subBankListActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.activity.hideWaitingDialog();
        this.activity.emptyLayout.setState(3);
		Utils.showError(this.activity.getApplicationContext(), error);
    }
}
