package com.galrarel.qianbao.im.ui.medical.patient.advisory;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

final class CloseAdvisoryErrorListener implements u.a_2 {
    final CloseAdvisoryPopup popup;

    CloseAdvisoryErrorListener(CloseAdvisoryPopup popup) {
        this.popup = popup;
    }

    public final void onErrorResponse(q<?> request, ab error) {
        // The popup stays open on failure so the user can tap again.
        this.popup.activity.hideWaitingDialog();
        Utils.showError(this.popup.activity, error);
    }
}
