/*
 * Shared failure handler for CooyaRequests: it hides the activity's waiting dialog and shows the
 * error through Utils.showError. The decrypting listeners also call it with a bare VolleyError.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class ErrorListener implements Response.ErrorListener
{
    final CooyaRequests owner;

    ErrorListener(CooyaRequests cooyaRequests) {
        owner = cooyaRequests;
    }

    @Override public final void onErrorResponse(Request<?> request, VolleyError error)
    {
        owner.activity.hideWaitingDialog();
        Utils.showError(owner.activity, error);
    }
}
