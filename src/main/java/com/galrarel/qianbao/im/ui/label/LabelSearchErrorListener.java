package com.galrarel.qianbao.im.ui.label;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * ErrorListener回调
 */
final class LabelSearchErrorListener implements u.a_2 {
    final LabelSearchActivity activity;

    LabelSearchErrorListener(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(q<?> volleyError, ab iOError) {
        // Errors look the same as an empty result: only the no-data view remains.
        this.activity.rootLayout.removeAllViews();
        this.activity.rootLayout.addView(activity.noDataView);

    }
}
