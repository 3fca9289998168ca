/*
 * Error handler for the receive-task request on the delivery address screen. It closes the waiting
 * dialog, then either sends known business errors to their own dialog or shows the error text as a
 * toast.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.BusinessError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBDataModel;

/*package*/ final class SaveAddressErrorListener implements Response.ErrorListener {

    final DisDeliveryAddressActivity activity;

    /*package*/ SaveAddressErrorListener(DisDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        if (error instanceof BusinessError) {
            QBDataModel model = ((BusinessError) error).getDataModel();
            // Response code 1005 with error code 20000 opens the balance-not-enough dialog, and
            // with error code 1 it opens the pay-timeout dialog. Other business errors fall
            // through to the toast.
            if (model.getResponseCode() == 1005 && model.getErrorCode() == 20000) {
                DisDeliveryAddressActivity.showBalanceNotEnoughDialog(activity, model.getMessage());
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
