/*
 * Handles failure of the status request sent by requestStatus by passing the error to
 * Utils.showError; nothing is shown when the popup has no activity.
 */
package com.galrarel.qianbao.im.ui.subscribe.redpacket;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class ErrorListener implements Response.ErrorListener {
    final RedPacketPopup owner;

    ErrorListener(RedPacketPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        if (owner.activity != null) {
            Utils.showError(owner.activity, error);
        }
    }
}
