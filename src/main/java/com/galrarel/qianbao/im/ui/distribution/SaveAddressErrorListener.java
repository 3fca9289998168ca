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
        // A null message falls back to a generic network error text.
        Toast.makeText(activity.mContext, error.getMessage() != null ? error.getMessage() : "网络错误", Toast.LENGTH_SHORT).show();
    }
}
