package com.galrarel.qianbao.im.ui.subscribe.redpacket;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Handles a failed status request. It only shows the error, and only while an activity is bound.
 */
final class ErrorListener implements u.a_2 {
    final RedPacketPopup owner;

    ErrorListener(RedPacketPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab error) {
        if (owner.activity != null) {
            Utils.showError(owner.activity, error);
        }
    }
}
