/*
 * Click handler that reports the click to instrumentation and asks the publisher chat to refresh
 * its chat info.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PublisherClickListener implements View.OnClickListener {
	final PublisherChatActivity activity;

	PublisherClickListener(PublisherChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.refreshChatInfo();
	}
}
