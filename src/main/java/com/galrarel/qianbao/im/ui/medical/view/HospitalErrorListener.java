/*
 * On a failed hospital request, hides the waiting dialog and passes the Volley error message to
 * ShowUtils.showToast; the list keeps the rows it already has.
 */
package com.galrarel.qianbao.im.ui.medical.view;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class HospitalErrorListener implements Response.ErrorListener {
    final ChooseHospitalActivity activity;
    
    HospitalErrorListener(ChooseHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        ShowUtils.showToast(error.getMessage());
    }
}
