package com.galrarel.qianbao.im.ui.medical.patient.advisory;

import com.android.volley.q;
import com.android.volley.u;

final class ReopenAdvisoryResponseListener implements u.b_2 {
    final CloseAdvisoryClickListener clickListener;

    ReopenAdvisoryResponseListener(CloseAdvisoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void onResponse(q request, Object response) {
        this.clickListener.popup.activity.hideWaitingDialog();
        // Reopening just closes the popup; the activity stays open and no result is set.
        this.clickListener.popup.dismiss();
    }
}
