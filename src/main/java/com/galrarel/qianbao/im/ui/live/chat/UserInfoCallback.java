/*
 * Delivers the profile loaded by UserInfoPresenter.loadUserInfo to its listener; a failure
 * delivers null instead.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.model.live.QBUserInfo;
import com.galrarel.qianbao.im.model.live.QBUserInfoResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class UserInfoCallback
	implements LiveCallback<QBUserInfoResponse>
{

	final UserInfoPresenter presenter;

	UserInfoCallback(UserInfoPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public final void onSuccess(QBUserInfoResponse response)
	{
		// The data is held as Object and cast to QBUserInfo, so a payload of any other type would
		// throw ClassCastException.
		Object result = response.getData();
		if (presenter.listener != null)
		{
			presenter.listener.onUserInfoLoaded((QBUserInfo) result);
		}
	}

	@Override
	public final void onError(com.android.volley.VolleyError error)
	{
		if (presenter.context != null)
		{
			Utils.showError(presenter.context, error);
		}
		// Null signals failure, so onUserInfoLoaded must handle it.
		if (presenter.listener != null)
		{
			presenter.listener.onUserInfoLoaded(null);
		}
	}
}
