/*
 * Login callback for sending a red packet. onPrepareLogin shows the waiting dialog and the result
 * callback hides it again. On success it opens the red packet web page for the helper's service
 * url, marked as coming from chat, under request code 1003.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.ui.redpacket.RedPacketHtmlActivity;

final class SendRedPacketLoginCallback implements SubProjectLogin.LoginStateListener {
	final ChatPanelItemClickListener parent;
	SendRedPacketLoginCallback(final ChatPanelItemClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onSubProjectLoginCallback(final SubProjectLogin helper, final boolean success) {
		parent.activity.hideWaitingDialog();
        if(success) {
            Intent it = new Intent(parent.activity, RedPacketHtmlActivity.class);
            it.putExtra("url", helper.getServiceUrl());
            it.putExtra("fromChat", true);
            parent.activity.startActivityForResult(it, 1003);
        }
    }
	
	@Override
	public final void onPrepareLogin(final SubProjectLogin helper) {
		parent.activity.showWaitingDialog();
	}
}
