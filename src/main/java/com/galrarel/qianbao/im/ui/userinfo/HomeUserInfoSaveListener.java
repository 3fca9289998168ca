/*
 * Runs after the profile save request succeeds. It hides the waiting dialog, copies only the
 * edited nickname into the HomeUserInfo singleton and saves it, and triggers a service refresh. It
 * then passes id, nickname and avatar to the application and sends a local REFRESH_LISTVIEW
 * broadcast.
 */
package com.galrarel.qianbao.im.ui.userinfo;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.service.QianBaoService;

final class HomeUserInfoSaveListener implements Response.Listener {

	final UserInfoActivity activity;

	HomeUserInfoSaveListener(UserInfoActivity userInfoActivity) {
		activity = userInfoActivity;
	}

	@Override
	public final void onResponse(Request request, Object object) {
		activity.hideWaitingDialog();
		HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
		homeUserInfo.setNickName(activity.userInfo.nickName);
		homeUserInfo.save();
		QianBaoService.refreshHomeUserInfo(false);
		// Values are read back from the singleton after save, so the nickname sent is the one just
		// stored.
		QianbaoApplication.getInstance().updateUserInfo(HomeUserInfo.getInstance().getUserId(), HomeUserInfo.getInstance().getNickName(),
				null, HomeUserInfo.getInstance().getAvatarPic());
		Intent intent = new Intent("REFRESH_LISTVIEW");
		LocalBroadcastManager.getInstance(QianbaoApplication.getInstance()).sendBroadcast(intent);
	}
}
