/*
 * Ties the open button's spin to the open request and the result screen. When the spin starts it
 * posts the open request; OpenResponseListener handles the reply and the popup's errorListener
 * handles failure. Those handlers stop the spin, and the end of the spin makes this listener close
 * the popup and open the result activity with the open result the popup holds.
 */
package com.galrarel.qianbao.im.ui.subscribe.redpacket;

import android.view.animation.Animation;

import com.android.volley.Response;
import com.galrarel.qianbao.im.model.RedPacketOpenResult;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.subscribe.activity.RedPacketOpenResultActivity;

import java.util.HashMap;

final class AnimationEndListener implements Animation.AnimationListener {
    final RedPacketPopup owner;

    AnimationEndListener(RedPacketPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        final String url = "https://im.app.example/api/redpacket/open";
        final HashMap<String, String> params = new HashMap<>();
        params.put("pubid", owner.pubId);
        params.put("redpacketid", owner.redPacketId);
        final Class<RedPacketOpenResult> cls = RedPacketOpenResult.class;
        final Response.Listener responseListener = new OpenResponseListener(owner);
        final Response.ErrorListener errorListener = owner.errorListener;
        // Method 1 is Volley's POST, and the pubid and redpacketid values go as form parameters.
        final QBaoJsonRequest<?> request = new QBaoJsonRequest<>(1, url, cls, responseListener, errorListener);
        request.addParams(params);
        owner.addRequest(request);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Reached when a reply handler cancels the spin, since Animation.cancel() notifies the
        // end; with infinite repeats the spin does not end on its own.
        if (owner.popupWindow != null) {
            owner.popupWindow.dismiss();
        }

        if (owner.openResult != null) {
            RedPacketOpenResultActivity.start(owner.activity, owner.pubId, owner.redPacketId, owner.packetIndex, owner.openResult);
        } else {
            RedPacketOpenResultActivity.start(owner.activity, owner.pubId, owner.redPacketId, owner.packetIndex, null);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
