/*
 * A tap on the share screen's auth button starts an account-type lookup. A new
 * SecurityBindingChecker is made for each tap, and the answer goes to ShareAuthChoiceListener.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

/**
 * Auth button click listener.
 */
final class ShareAuthClickListener implements View.OnClickListener {

	final FriendsCircleShareActivity activity;

	ShareAuthClickListener(FriendsCircleShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The result arrives later through the callback, which reaches the activity through this
		// listener's field.
		new SecurityBindingChecker(activity)
				.fetchAccountType(new ShareAuthChoiceListener(this));
	}
}
