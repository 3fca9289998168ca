/*
 * Reacts to a failed doctor-info request. It hides the waiting dialog, sets the empty view to
 * state 1 with the no-network icon and the reload text, and shows the error. If the failure is a
 * SessionInvalidError, it also sends the user to the login screen.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class DoctorInfoErrorListener implements Response.ErrorListener {
    final MedicalPatientDoctorInfoActivity activity;

    DoctorInfoErrorListener(MedicalPatientDoctorInfoActivity activity) {
        this.activity = activity;
    }

    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.activity.hideWaitingDialog();
        this.activity.emptyView.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
        Utils.showError(this.activity.mContext, error);
        if (error instanceof SessionInvalidError) {
            this.activity.skipToLoginActivity();
        }
    }
}
