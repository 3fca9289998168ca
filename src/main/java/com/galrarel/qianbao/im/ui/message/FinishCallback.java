/*
 * Dialog callback that closes the publisher chat screen when the user confirms the alert.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.utils.dialog.AlertDialogUtils;

final class FinishCallback implements AlertDialogUtils.Callback {
	final PublisherChatActivity activity;
	
	FinishCallback(PublisherChatActivity activity) {
		this.activity = activity;
	}

	@Override public final void onClick() {
		activity.finish();
	}
}
