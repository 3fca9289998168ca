/*
 * A tap on a user label opens the user page for the tapped view's string tag. No analytics event
 * is sent.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FriendsCircleUserTagListener implements View.OnClickListener {

	final FriendsCircleView view;

	FriendsCircleUserTagListener(FriendsCircleView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A non-String tag fails this cast.
		String labelString = (String) v.getTag();
		FriendsCircleView.openUserPage(view, labelString);
	}
}
