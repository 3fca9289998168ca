/*
 * Follows the sub-project login for a password red packet. The waiting dialog shows while login is
 * prepared, and on success RedPacketHtmlActivity starts with the service URL in its "url" extra.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.ui.redpacket.RedPacketHtmlActivity;

final class RedPacketPasswordLoginCallback
        implements com.galrarel.qianbao.im.ui.appstore.SubProjectLogin.LoginStateListener {

    final ChatRedPacketPasswordRightView view;
    final BaseActivity activity;

    RedPacketPasswordLoginCallback(ChatRedPacketPasswordRightView redPacketPasswordRightView,
            BaseActivity baseActivity) {
        view = redPacketPasswordRightView;
        activity = baseActivity;
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean flag) {
        if (flag) {
            Intent intent = new Intent(activity, RedPacketHtmlActivity.class);
            intent.putExtra("url", subProjectLogin.getServiceUrl());
            activity.startActivity(intent);
        }
        // Reached after both success and failure, so the dialog shown in onPrepareLogin is closed
        // either way.
        activity.hideWaitingDialog();
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subProjectLogin) {
        activity.showWaitingDialog();
    }
}
