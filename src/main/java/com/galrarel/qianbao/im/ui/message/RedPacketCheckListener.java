/*
 * Shows the red packet button when the server reports one is available (ishave equal to 1) and the
 * chat screen is still active; it never hides the button.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.galrarel.qianbao.im.model.HasRedPacketInfo;

final class RedPacketCheckListener implements com.android.volley.Response.Listener {
	final PublisherChatActivity activity;
	
	RedPacketCheckListener(PublisherChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request arg0, Object arg1) {
		HasRedPacketInfo info = (HasRedPacketInfo) arg1;
		if (activity.active && info != null && info.data != null && info.data.ishave == 1) {
			activity.redPacketButton.setVisibility(View.VISIBLE);
		}
	}
}
