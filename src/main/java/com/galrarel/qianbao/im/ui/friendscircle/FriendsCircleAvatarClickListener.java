/*
 * Decides what a tap on a feed avatar offers. The tapped view's tag must hold the FriendsCircle
 * entry. Its author is compared with the signed-in user from HomeUserInfo, and the result picks
 * the delete dialog or the report dialog.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

final class FriendsCircleAvatarClickListener implements View.OnClickListener {

	final FriendsCircleView view;

	FriendsCircleAvatarClickListener(FriendsCircleView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The cast fails with a ClassCastException if the tag holds anything else.
		FriendsCircle friendscircle = (FriendsCircle) v.getTag();
		HomeUserInfo userInfo = HomeUserInfo.getInstance();
		String userId = userInfo.getUserId();
		// A null current user id never matches, so the tap falls through to the report dialog. The
		// early return keeps both dialogs from opening.
		if (userId != null && userId.equals(friendscircle.userId)) {
			// Show delete dialog.
			FriendsCircleView.showDeleteDialog(view, friendscircle.feedUuid);
			return;
		}
		// Show report dialog.
		FriendsCircleView.showReportDialog(view, friendscircle.feedUuid,
				friendscircle.userId, friendscircle.userName);
	}
}
