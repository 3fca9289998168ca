/*
 * Broadcast receiver that reacts to the interrupt and recovery actions alike, handing either one
 * to the fragment's static communication-change handler.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConnectionReceiver extends BroadcastReceiver {
	final MsgCenterFragment fragment;

	ConnectionReceiver(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Comparing from the string constant means a broadcast with a null action simply matches
		// nothing.
		if ("communication_interrupt".equals(action) || "communication_recovery".equals(action)) {
			MsgCenterFragment.handleCommunicationChange(fragment);
		} else if ("qbao.intent.action.WEB_CLIENT_LOGIN".equals(action)) {
		} else if ("qbao.intent.action.WEB_CLIENT_LOGOUT".equals(action)) {
		}
	}
}
