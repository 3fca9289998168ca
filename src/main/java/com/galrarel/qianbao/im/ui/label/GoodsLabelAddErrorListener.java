/*
 * Volley error callback for a request made by GoodsLabelAddActivity. On any failure it hides the
 * activity's labelList and does nothing with the error itself.
 */
package com.galrarel.qianbao.im.ui.label;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Error回调
 */
final class GoodsLabelAddErrorListener implements Response.ErrorListener {
    final GoodsLabelAddActivity activity;

    GoodsLabelAddErrorListener(GoodsLabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> volleyError, VolleyError iOError) {
        this.activity.labelList.setVisibility(View.GONE);
    }

}
