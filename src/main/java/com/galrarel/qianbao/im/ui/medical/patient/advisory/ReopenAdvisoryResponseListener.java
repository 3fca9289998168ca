/*
 * Handles a successful reopen request by hiding the waiting dialog and dismissing the popup, and
 * leaves the activity running. The callback then gets onDismissed but not onClosed.
 */
package com.galrarel.qianbao.im.ui.medical.patient.advisory;

import com.android.volley.Request;
import com.android.volley.Response;

final class ReopenAdvisoryResponseListener implements Response.Listener {
    final CloseAdvisoryClickListener clickListener;

    ReopenAdvisoryResponseListener(CloseAdvisoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void onResponse(Request request, Object response) {
        this.clickListener.popup.activity.hideWaitingDialog();
        this.clickListener.popup.dismiss();
    }
}
