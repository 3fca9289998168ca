/*
 * Handler that shows and hides the entrance icon on a timer: message 256 shows it and posts 257
 * after the delay carried in obj, and 257 hides it.
 */
package com.galrarel.qianbao.im.ui.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VisibilityHandler extends Handler {
	final MsgCenterFragment fragment;

	VisibilityHandler(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 256: {
			fragment.assistantCenterIcon.setVisibility(View.VISIBLE);
			// obj must be a Long or the unboxing cast throws; RedPacketEnterListener puts end
			// minus start there, so the icon stays up for the length of the window.
			long duration = (Long) message.obj;
			fragment.handler.sendEmptyMessageDelayed(257, duration);
			break;
		}
		case 257: {
			fragment.assistantCenterIcon.setVisibility(View.GONE);
			break;
		}
		}
	}
}
