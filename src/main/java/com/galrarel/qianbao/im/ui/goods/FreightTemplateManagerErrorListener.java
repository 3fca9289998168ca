/*
 * Handles a failed Volley request for the manager screen's template list. It shows the error
 * through Utils.showError with the activity's context, then puts the activity's empty view into
 * state 1.
 */
package com.galrarel.qianbao.im.ui.goods;

import com.galrarel.qianbao.im.utils.Utils;

final class FreightTemplateManagerErrorListener
    implements com.android.volley.Response.ErrorListener
{
    final FreightTemplateManagerActivity activity;

    FreightTemplateManagerErrorListener(FreightTemplateManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error)
    {
        Utils.showError(activity.mContext, error);
        activity.emptyView.setState(1);
    }
}
