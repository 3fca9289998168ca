package com.galrarel.qianbao.im.ui.medical.view;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class RegionErrorListener implements Response.ErrorListener {
    final ChooseRegionActivity activity;

    RegionErrorListener(ChooseRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        // This serves both the first and the second-level request. It hides the waiting dialog
        // and shows the error message.
        activity.hideWaitingDialog();
        ShowUtils.showToast(error.getMessage());
    }
}
