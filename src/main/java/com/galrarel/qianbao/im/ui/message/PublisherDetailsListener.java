/*
 * Copies the publisher details reply onto the chat screen and, when the publisher needs payment,
 * shows the waiting-for-payment state.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.model.publisher.PublisherDetails;

final class PublisherDetailsListener implements com.android.volley.Response.Listener {
	final PublisherChatActivity activity;

	PublisherDetailsListener(PublisherChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object arg1) {
		PublisherDetails enti = (PublisherDetails) arg1;
		// Replies that arrive after the screen is inactive, or that lack data or a user, are
		// dropped.
		if (activity.active && enti != null && enti.getData() != null && enti.getData().getUser() != null) {
			Publisher user = enti.getData().getUser();
			activity.menuPending = user.needPay();
			activity.shopTitle = user.getServiceid();
			// shopTitle is read later by SubscribeColumnCallback when the subscribe dialog is
			// confirmed.
			activity.shopAvatar = user.getProgramid();
			if (activity.menuPending) {
				activity.showWaitingForPayment();
			}
		}
	}
}
