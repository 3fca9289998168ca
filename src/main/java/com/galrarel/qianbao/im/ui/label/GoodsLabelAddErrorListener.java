package com.galrarel.qianbao.im.ui.label;

import android.view.View;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * Error回调
 */
final class GoodsLabelAddErrorListener implements u.a_2 {
    final GoodsLabelAddActivity activity;

    GoodsLabelAddErrorListener(GoodsLabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(q<?> volleyError, ab iOError) {
        // On any request error the label list is hidden instead of showing stale or partial
        // content, and no message is shown.
        this.activity.labelList.setVisibility(View.GONE);
    }

}
