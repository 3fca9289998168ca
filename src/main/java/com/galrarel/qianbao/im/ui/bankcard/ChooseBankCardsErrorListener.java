/*
 * Volley error callback for the card chooser. It hides the waiting dialog and passes the error to
 * Utils.showError with the activity itself as context, unlike the other error listeners here,
 * which use the application context.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.utils.Utils;

final class ChooseBankCardsErrorListener implements com.android.volley.Response.ErrorListener {
    final ChooseBankCardsActivity activity;

    ChooseBankCardsErrorListener(ChooseBankCardsActivity chooseBankCardsActivity) {
        this.activity = chooseBankCardsActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity, error);
    }
}
