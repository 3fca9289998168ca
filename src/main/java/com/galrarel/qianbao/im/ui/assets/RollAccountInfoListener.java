/*
 * Volley success callback for the balance request: hides the waiting dialog and, when data is
 * present, stores its RMB amount as cashMoney and refreshes the roll-in description.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.PersonalAccountBalance;

final class RollAccountInfoListener implements com.android.volley.Response.Listener {
    final RollAccountActivity activity;

    RollAccountInfoListener(RollAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBDataResponse response = (QBDataResponse) obj;
        this.activity.hideWaitingDialog();
        // A null response or null data leaves cashMoney and the description as they were.
        if (response != null && response.getData() != null) {
            this.activity.cashMoney = ((PersonalAccountBalance) response.getData()).getRmbAmount();
            this.activity.updateRollInDescription();
        }
    }
}
