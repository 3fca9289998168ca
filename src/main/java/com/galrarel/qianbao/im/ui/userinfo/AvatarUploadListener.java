/*
 * Handles the server's reply to an avatar upload started from UserInfoActivity. The JSON reply is
 * parsed into UploadAvatar. On code 1000 the new avatar URL is written into the HomeUserInfo
 * singleton and saved, then passed to the application's user info. The uploaded local file is
 * deleted and the avatar view reloads from that URL. Code 1005 shows the server's message and 1004
 * sends the user to the login screen. Any other code only hides the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.userinfo;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.security.UploadAvatar;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.io.File;

import org.json.JSONObject;

final class AvatarUploadListener implements Response.Listener {

	final UserInfoActivity activity;
	/**
	 * Path of the local file that was uploaded; it is deleted only on the 1000 path, so every
	 * other code leaves it on disk.
	 */
	final String avatarFilePath;

	AvatarUploadListener(UserInfoActivity userInfoActivity, String avatarFilePath) {
		activity = userInfoActivity;
		this.avatarFilePath = avatarFilePath;
	}

	@Override
	public final void onResponse(Request request, Object object) {
		JSONObject jsonObject = (JSONObject) object;
		activity.hideWaitingDialog();
		Gson gson = new Gson();
		// gson is a freshly built Gson, so the instanceof test selects the instrumented fromJson.
		// The reply is turned into a string by the instrumented toString when it is a JSONObject.
		UploadAvatar uploadAvatar = (UploadAvatar) ((!(gson instanceof Gson)) ?
				gson.fromJson((!(jsonObject instanceof JSONObject) ? jsonObject.toString() :
						NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)),
						UploadAvatar.class) :
				NBSGsonInstrumentation.fromJson((Gson) gson,
						(!(jsonObject instanceof JSONObject) ? jsonObject.toString() :
								NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)),
						UploadAvatar.class));
		if (uploadAvatar.getResponseCode() == 1000) {
			HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
			homeUserInfo.setAvatarPic(uploadAvatar.getData().getAvatarPic());
			homeUserInfo.save();
			QianbaoApplication.getInstance().updateUserInfo(homeUserInfo.getUserId(),
					homeUserInfo.getNickName(), null, homeUserInfo.getAvatarPic());
			File file = new File(avatarFilePath);
			file.delete();
			// The URL is read back from the singleton that was just saved, so the view shows
			// exactly the value that was stored.
			activity.avatarView.setController(FrescoImageControllerFactory.staticInstance(HomeUserInfo.getInstance().getAvatarPic()));
		} else if (uploadAvatar.getResponseCode() == 1005) {
			ShowUtils.showToast(uploadAvatar.getMessage());
		} else if (uploadAvatar.getResponseCode() == 1004) {
			activity.skipToLoginActivity();
		}
	}
}
