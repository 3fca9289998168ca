/*
 * Opens the SNS user page for the settings activity's accountId when its avatar is clicked,
 * passing FriendAddSource.CHAT as the source, after recording the click for tracing.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;

final class ChatSettingAvatarClickListener implements View.OnClickListener {
	final SingleChatSettingActivity activity;
	ChatSettingAvatarClickListener(final SingleChatSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		SnsUserActivity.launchWithSource(activity.mContext, activity.accountId, FriendAddSource.CHAT);
	}
}
