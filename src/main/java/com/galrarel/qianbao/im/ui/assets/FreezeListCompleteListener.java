/*
 * Handles a failed frozen-amount request by closing the activity's waiting dialog and showing the
 * volley error through Utils; the list and total stay as they were.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class FreezeListCompleteListener implements Response.ErrorListener
{
    final FreezeAmountActivity activity;

    FreezeListCompleteListener(FreezeAmountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error)
    {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
