/*
 * Volley error callback for the cancel-subscription request; it shows the error through
 * Utils.showError with the activity's context and changes no subscription state.
 */
package com.galrarel.qianbao.im.ui.banyan;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class CancelSubErrorListener implements Response.ErrorListener {
    final DataHelperHtmlActivity activity;

    CancelSubErrorListener(DataHelperHtmlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        Utils.showError(activity.mContext, error);
    }
}
