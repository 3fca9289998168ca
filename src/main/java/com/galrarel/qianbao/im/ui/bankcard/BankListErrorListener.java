/*
 * Volley error callback for the bank picker. It hides the waiting dialog, switches the empty
 * layout to state 3 and reports the error through Utils.showError with the application context.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.utils.Utils;

final class BankListErrorListener implements com.android.volley.Response.ErrorListener {
    final BankListActivity activity;

    BankListErrorListener(BankListActivity bankListActivity) {
        this.activity = bankListActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.activity.hideWaitingDialog();
        this.activity.emptyLayout.setState(3);
		Utils.showError(this.activity.getApplicationContext(), error);
    }
}
