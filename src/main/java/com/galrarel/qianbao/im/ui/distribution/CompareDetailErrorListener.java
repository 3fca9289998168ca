/*
 * Handles a failed request on the compare detail screen by closing the waiting dialog, showing the
 * error text as a toast and then finishing the activity.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class CompareDetailErrorListener implements com.android.volley.Response.ErrorListener {
    final DistributionCompareDetailActivity activity;

    CompareDetailErrorListener(DistributionCompareDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error)
    {
        activity.hideWaitingDialog();
        Context context = activity.mContext;
        String s;
        // TextUtils.isEmpty treats a null message and an empty message alike, so both show the
        // fixed fallback text.
        if (TextUtils.isEmpty(error.getMessage()))
        {
            s = "\u7F51\u7EDC\u9519\u8BEF";
        } else
        {
            s = error.getMessage();
        }
        ShowUtils.showToast(context, s);
        // Finishing comes after the toast, which is shown with the context read before the
        // activity closes.
        activity.finish();
    }
}
