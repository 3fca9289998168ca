/*
 * Volley error callback for the label search. Whatever the failure, it replaces rootLayout's
 * content with noDataView, the same screen that LabelSearchResponseListener shows for an empty
 * result.
 */
package com.galrarel.qianbao.im.ui.label;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * ErrorListener回调
 */
final class LabelSearchErrorListener implements Response.ErrorListener {
    final LabelSearchActivity activity;

    LabelSearchErrorListener(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> volleyError, VolleyError iOError) {
        this.activity.rootLayout.removeAllViews();
        this.activity.rootLayout.addView(activity.noDataView);

    }
}
