/*
 * Failure handler that TourismIndexApi passes to each of its requests; it closes the waiting
 * dialog and shows the Volley error on the api's activity.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class ErrorListener implements com.android.volley.Response.ErrorListener {
    final TourismIndexApi api;

    ErrorListener(TourismIndexApi api) {
        this.api = api;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        api.activity.hideWaitingDialog();
        Utils.showError(api.activity, error);
    }
}
