/*
 * Handles failure of the open request by stopping the spin with the same one-second minimum as
 * OpenResponseListener. openResult is left as it was, so the result activity opens with the
 * earlier value or null.
 */
package com.galrarel.qianbao.im.ui.subscribe.redpacket;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

final class RefreshErrorListener implements Response.ErrorListener {
    final RedPacketPopup owner;

    RefreshErrorListener(RedPacketPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        if (System.currentTimeMillis() - owner.clickTime < 1000) {
            owner.openButton.postDelayed(new ClearAnimationTask(owner), 1000);
        } else if (owner.rotateAnimation != null) {
            owner.rotateAnimation.cancel();
            owner.openButton.clearAnimation();
        }
    }
}
