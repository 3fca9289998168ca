/*
 * Volley error callback for the subscription-state query. It only shows the error, so
 * showCancelSub and clientShow keep their earlier values.
 */
package com.galrarel.qianbao.im.ui.banyan;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class SubDataErrorListener implements Response.ErrorListener {
    final DataHelperHtmlActivity activity;

    SubDataErrorListener(DataHelperHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError errors) {
        Utils.showError(this.activity.mContext, errors);
    }
}
