/*
 * Handles a failed certification request by hiding the activity's waiting dialog and then showing
 * the Volley error to the user.
 */
package com.galrarel.qianbao.im.ui.live;

import com.galrarel.qianbao.im.utils.Utils;

final class CertificationErrorListener implements com.android.volley.Response.ErrorListener {
    final LiveCertificationActivity activity;

    CertificationErrorListener(LiveCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        (this.activity).hideWaitingDialog();
        // The activity also serves as the context for showing the error.
        Utils.showError(this.activity, error);
    }
}
