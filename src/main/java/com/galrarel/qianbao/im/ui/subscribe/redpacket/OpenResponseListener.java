/*
 * Handles the reply to the open request sent when the spin starts. It stores the reply's data on
 * the popup and advances to the next round when that data has redawardstatus 0. In every other
 * case it stops the spin, so AnimationEndListener can show the result.
 */
package com.galrarel.qianbao.im.ui.subscribe.redpacket;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.RedPacketOpenResult;

final class OpenResponseListener implements Response.Listener {
    final RedPacketPopup owner;

    OpenResponseListener(RedPacketPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        final RedPacketOpenResult result = (RedPacketOpenResult) response;
        if (result != null) {
            owner.openResult = result.data;
            if (owner.openResult.redawardstatus == 0) {
                owner.titleView.setText("本轮福袋已派完");
                owner.advanceRound();
                return;
            }
        }
        // The spin lasts at least one second: a reply 300 ms after the click stops it at about
        // 1300 ms, and a later reply stops it at once.
        if (System.currentTimeMillis() - owner.clickTime < 1000) {
            owner.openButton.postDelayed(new ClearAnimationTask(owner), 1000);
        } else if (owner.rotateAnimation != null) {
            owner.rotateAnimation.cancel();
            owner.openButton.clearAnimation();
        }
    }
}
