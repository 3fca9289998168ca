/*
 * Handles a failed close or reopen request from CloseAdvisoryPopup. It hides the waiting dialog
 * and shows the error on the popup's activity, and leaves the popup open so a button can be
 * pressed again.
 */
package com.galrarel.qianbao.im.ui.medical.patient.advisory;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class CloseAdvisoryErrorListener implements Response.ErrorListener {
    final CloseAdvisoryPopup popup;

    CloseAdvisoryErrorListener(CloseAdvisoryPopup popup) {
        this.popup = popup;
    }

    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.popup.activity.hideWaitingDialog();
        Utils.showError(this.popup.activity, error);
    }
}
