package com.galrarel.qianbao.im.ui.distribution;

import android.widget.Toast;

import com.android.volley.ab;
import com.android.volley.e;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.net.http.QBDataModel;

/*package*/ final class SaveAddressErrorListener implements u.a_2 {

    final DisDeliveryAddressActivity activity;

    /*package*/ SaveAddressErrorListener(DisDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab error) {
        activity.hideWaitingDialog();
        // Only e errors carry a model; code 1005 with error 20000 or 1 gets its own dialog.
        if (error instanceof e) {
            QBDataModel model = ((e) error).a();
            if (model.getResponseCode() == 1005 && model.getErrorCode() == 20000) {
                DisDeliveryAddressActivity.showBalanceNotEnoughDialog(activity, model.getMessage());
                // Handled cases return early, so they show no toast.
                return;
            } else if (model.getResponseCode() == 1005 && model.getErrorCode() == 1) {
                DisDeliveryAddressActivity.showPayTimeoutDialog(activity, model.getMessage());
                return;
            }
        }
        // Concatenation with an empty string prints null rather than throwing when there is no
        // message.
        Toast.makeText(activity.mContext, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
