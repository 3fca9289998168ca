/*
 * Requests the logged-in user's profile and level data. The callbacks read this presenter's
 * listener and context and pass the results on.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import android.content.Context;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.ui.live.callback.UserLevelCallback;

public final class UserInfoPresenter extends LiveBaseHelper
{

	UserLevelCallback listener;

	public UserInfoPresenter(Context context, UserLevelCallback listener)
	{
		super(context);
		this.listener = listener;
	}

	public final void loadUserInfo()
	{
		// The user id is read from HomeUserInfo each time this is called, not stored.
		LiveApi.userInfo(HomeUserInfo.getInstance().getUserId()).send(new UserInfoCallback(this));
	}

	public final void loadLevelInfo()
	{
		LiveApi.userLevel().send(new LevelInfoCallback(this));
	}
}
