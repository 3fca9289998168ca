/*
 * Takes the parsed distribution-status response, turns its string data into the fragment's
 * showPubMsgDot flag and refreshes the chat list so the dot is redrawn.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.model.QBDataResponse;

final class DistributionResponseListener implements  com.android.volley.Response.Listener {
	final DistributionLoginListener outer;

	DistributionResponseListener(DistributionLoginListener outer) {
		this.outer = outer;
	}

	@Override
	public void onResponse(com.android.volley.Request request, Object response) {
		QBDataResponse<String> pubMsgStatus = (QBDataResponse<String>) response;
		if (null != pubMsgStatus) {
			// true(есть), false(нет)
			outer.fragment.showPubMsgDot = "true".equals(pubMsgStatus.getData());
			// The adapter may not exist yet; the flag is still stored for later.
			if (outer.fragment.chatListAdapter != null)
				outer.fragment.chatListAdapter.notifyDataSetChanged();
		}
	}
}
