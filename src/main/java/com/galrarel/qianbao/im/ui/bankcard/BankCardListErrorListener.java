/*
 * Volley error callback for the card list screen. It hides the waiting dialog, then hands the
 * error to Utils.showError with the application context rather than the activity itself.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.utils.Utils;

final class BankCardListErrorListener implements com.android.volley.Response.ErrorListener {
    final BankCardListActivity2 activity;

    BankCardListErrorListener(BankCardListActivity2 bankCardListActivity2) {
        this.activity = bankCardListActivity2;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.activity.hideWaitingDialog();
		Utils.showError(this.activity.getApplicationContext(), error);
    }
}
