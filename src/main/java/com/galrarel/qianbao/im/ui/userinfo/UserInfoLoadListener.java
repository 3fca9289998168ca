/*
 * Applies a loaded UserInfo reply to the activity. It hides the waiting dialog, sets userInfo from
 * the reply data and loads the avatar. It then stores a clone as originalUserInfo, parses the
 * birthday and shows everything.
 */
package com.galrarel.qianbao.im.ui.userinfo;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.vcard.UserInfo;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

final class UserInfoLoadListener implements Response.Listener {

	final UserInfoActivity activity;

	UserInfoLoadListener(UserInfoActivity userInfoActivity) {
		activity = userInfoActivity;
	}

	@Override
	public final void onResponse(Request volleyRequest, Object object) {
		UserInfo ui = (UserInfo) object;
		activity.hideWaitingDialog();
		activity.userInfo = ui.getData();
		activity.avatarView.setController(FrescoImageControllerFactory.staticInstance(activity.userInfo.avatarUrl));
		// The clone is taken right after loading, before any pick listener in this package writes
		// to userInfo.
		activity.originalUserInfo = activity.userInfo.clone();
		// Runs before showUserInfo, so whatever parseBirthday sets is already in place when the
		// screen is filled.
		activity.parseBirthday(activity.userInfo.birthday);
		activity.showUserInfo();
	}
}
