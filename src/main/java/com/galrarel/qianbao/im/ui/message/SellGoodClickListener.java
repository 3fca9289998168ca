/*
 * Click handler that opens the seller's goods screen for the chat's target user, after reporting
 * the click to instrumentation.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.goods.MySellGoodActivity;

final class SellGoodClickListener implements View.OnClickListener {
	final PublisherChatActivity activity;

	SellGoodClickListener(PublisherChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		MySellGoodActivity.start(activity, activity.targetUserId);
	}
}
