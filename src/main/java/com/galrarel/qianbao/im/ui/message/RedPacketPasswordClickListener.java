/*
 * On a tap on a password red packet, opens the password dialog with the packet's stored URL, or
 * builds one from a template when none is stored.
 */
package com.galrarel.qianbao.im.ui.message;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;

final class RedPacketPasswordClickListener implements View.OnClickListener {
    final ChatRedPacketPasswordRightView view;

    RedPacketPasswordClickListener(ChatRedPacketPasswordRightView redPacketRightView) {
        view = redPacketRightView;
    }

    @Override
    public final void onClick(View clickedView) {
        NBSEventTrace.onClickEvent(clickedView);
        if (view.packetMsg != null) {
            if (TextUtils.isEmpty(view.packetMsg.url)) {
                // The template needs a user id; without one the tap does nothing.
                String userId = HomeUserInfo.getInstance().getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    int len = userId.length();
                    // Only the last two characters of the id are used: "123456" becomes "56",
                    // while ids of two characters or fewer pass unchanged.
                    if (len > 2)
                        userId = userId.substring(len - 2);
                    // The REDPACKETID and USERID placeholders in the template are replaced by the
                    // packet id and the shortened user id.
                    String url = ServerUrl.URL_INQUIRE_RED_PACKET.replace("REDPACKETID", view
                            .packetMsg.redPacketId).replace("USERID", userId);
                    view.showPasswordDialog(view.activity, url);
                }
            } else {
                view.showPasswordDialog(view.activity, view.packetMsg.url);
            }
        }
    }
}
