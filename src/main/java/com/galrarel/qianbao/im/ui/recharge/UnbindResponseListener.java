/*
 * Handles an unbind-card reply. On success it closes the bank list dialog, clears the activity's
 * selected card if that card was the one removed, and reloads the bound cards. On failure it shows
 * the server's message.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.RechargeBindCardList;
import com.galrarel.qianbao.im.model.recharge.Response4Element;
import com.galrarel.qianbao.im.ui.recharge.dialog.BankListDialog;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class UnbindResponseListener implements com.android.volley.Response.Listener {
    final RechargeActivity activity;
    final BankListDialog dialog;
    /**
     * The card entry that was unbound; its bind ID is compared against the current selection.
     */
    final RechargeBindCardList list;

    UnbindResponseListener(RechargeActivity activity, BankListDialog dialog, RechargeBindCardList list) {
        this.activity = activity;
        this.dialog = dialog;
        this.list = list;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        QBDataResponse<Response4Element> result = (QBDataResponse<Response4Element>) response;
        activity.hideWaitingDialog();
        if (result != null && result.getData() != null) {
            if (result.getData().getSuccess()) {
                dialog.dismiss();
                // Clears selectedBindCard only when its bind ID equals the removed entry's, before
                // the reload; any other selected card stays selected.
                if (activity.selectedBindCard != null
                		&& activity.selectedBindCard.getBindId().equals(list.getBindId())) {
                	activity.selectedBindCard = null;
                }
                activity.loadBindCards();
            } else {
                ShowUtils.showToast(result.getData().getErrorMsg());
            }
        }
    }
}
