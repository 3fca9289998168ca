/*
 * Handles a successful certification request by hiding the waiting dialog first and then showing
 * the submit success dialog. The response body itself is ignored.
 */
package com.galrarel.qianbao.im.ui.live;

final class CertificationResponseListener implements com.android.volley.Response.Listener {
    final LiveCertificationActivity activity;

    CertificationResponseListener(LiveCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.android.volley.Request request, Object o) {
        (this.activity).hideWaitingDialog();
        (this.activity).showSubmitSuccessDialog();
    }
}
