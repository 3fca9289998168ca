/*
 * Handles a failed compare list request by hiding the waiting dialog, toasting the error text and
 * finishing the activity, leaving the screen rather than showing it without a list.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class CompareListErrorListener
    implements com.android.volley.Response.ErrorListener
{

    final DistributionCompareActivity activity;

    CompareListErrorListener(DistributionCompareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error)
    {
        activity.hideWaitingDialog();
        Context context = activity.mContext;
        String s;
        // A null or empty message both fall back to the fixed text, because TextUtils.isEmpty
        // checks both.
        if (TextUtils.isEmpty(error.getMessage()))
        {
            s = "\u7F51\u7EDC\u9519\u8BEF";
        } else
        {
            s = error.getMessage();
        }
        ShowUtils.showToast(context, s);
        activity.finish();
    }
}
