/*
 * Delivers level data requested by UserInfoPresenter.loadLevelInfo to that presenter's listener.
 * Both outcomes end in onLevelLoaded.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.model.live.LevelInfoResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class LevelInfoCallback
	implements LiveCallback<LevelInfoResponse>
{

	final UserInfoPresenter presenter;

	LevelInfoCallback(UserInfoPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public final void onSuccess(LevelInfoResponse result)
	{
		if (presenter.listener != null)
		{
			presenter.listener.onLevelLoaded(result.getData());
		}
	}

	@Override
	public final void onError(com.android.volley.VolleyError error)
	{
		if (presenter.context != null)
		{
			Utils.showError(presenter.context, error);
		}
		// A failure still calls onLevelLoaded, with null, so the listener must treat null data as
		// the error case.
		if (presenter.listener != null)
		{
			presenter.listener.onLevelLoaded(null);
		}
	}
}
