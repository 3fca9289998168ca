/*
 * Dialog callback that opens the subscribe column screen using shopTitle, which
 * PublisherDetailsListener fills from the publisher's service id.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.ui.subscribe.activity.SubscribeColumnActivity;
import com.galrarel.qianbao.im.utils.dialog.AlertDialogUtils;

final class SubscribeColumnCallback implements AlertDialogUtils.Callback {
	final PublisherChatActivity activity;
	
	SubscribeColumnCallback(PublisherChatActivity activity) {
		this.activity = activity;
	}

	@Override public final void onClick() {
		SubscribeColumnActivity.start(activity, activity.shopTitle);
	}
}
