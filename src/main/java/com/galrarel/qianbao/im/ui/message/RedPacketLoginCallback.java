/*
 * Follows the sub-project login that comes before opening a red packet. The waiting dialog shows
 * while login is prepared. On success the service URL opens either inside the red packet view or
 * in RedPacketHtmlActivity, as chosen by openInline at construction.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.ui.redpacket.RedPacketHtmlActivity;

final class RedPacketLoginCallback
        implements com.galrarel.qianbao.im.ui.appstore.SubProjectLogin.LoginStateListener {

    final ChatRedPacketView view;
    final boolean openInline;
    final BaseActivity activity;

    RedPacketLoginCallback(
            ChatRedPacketView redPacketRightView,
            boolean openInline,
            BaseActivity activity) {
        view = redPacketRightView;
        this.openInline = openInline;
        this.activity = activity;
    }

    @Override
    public final void onSubProjectLoginCallback(
            SubProjectLogin subProjectLogin, boolean successValue) {
        if (successValue) {
            if (openInline) {
                ChatRedPacketView.openRedPacket(view, subProjectLogin.getServiceUrl());
                // This return skips the hideWaitingDialog call below, which the other paths reach.
                return;
            }
            RedPacketHtmlActivity.open2(activity, subProjectLogin.getServiceUrl());
        }
        // Also runs after a failed login, so the dialog does not stay up on failure.
        activity.hideWaitingDialog();
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subProjectLogin) {
        activity.showWaitingDialog();
    }
}
