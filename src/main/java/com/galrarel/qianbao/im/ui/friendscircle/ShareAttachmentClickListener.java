/*
 * A tap on a shared attachment is recorded with NBSEventTrace. Opening the attachment is left to
 * FriendsCircleShareAttachmentView.openAttachment.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ShareAttachmentClickListener implements View.OnClickListener {

	final FriendsCircleShareAttachmentView view;

	ShareAttachmentClickListener(FriendsCircleShareAttachmentView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		FriendsCircleShareAttachmentView.openAttachment(view);
	}
}
