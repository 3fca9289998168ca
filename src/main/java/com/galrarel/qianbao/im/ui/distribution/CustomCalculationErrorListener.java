/*
 * Handles a failed recalculation on the custom distribution screen by hiding the waiting dialog
 * and toasting the error text.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class CustomCalculationErrorListener
    implements com.android.volley.Response.ErrorListener
{

    final DistributionCustomActivity activity;

    CustomCalculationErrorListener(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error)
    {
        activity.hideWaitingDialog();
        Context context = activity.mContext;
        String s;
        if (TextUtils.isEmpty(error.getMessage()))
        {
            s = "\u7F51\u7EDC\u9519\u8BEF";
        } else
        {
            s = error.getMessage();
        }
        // Unlike the compare screens' error listeners, this one does not finish the activity.
        // joinFee, taskCycle and the computed figures keep their previous values.
        ShowUtils.showToast(context, s);
    }
}
