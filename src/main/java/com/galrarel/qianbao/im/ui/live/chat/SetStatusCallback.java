/*
 * Reports the outcome of LiveRoomPresenter.updateLiveStatus. The userId field holds the liveId
 * passed there, and on success it goes to onFollowResult together with the requested flag.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class SetStatusCallback
	implements LiveCallback<com.galrarel.qianbao.im.net.http.QBDataModel>
{

	final LiveRoomPresenter presenter;
	final String userId;
	final boolean enabled;

	SetStatusCallback(LiveRoomPresenter presenter, String userId, boolean enabled)
	{
		this.presenter = presenter;
		this.userId = userId;
		this.enabled = enabled;
	}

	@Override
	public final void onSuccess(com.galrarel.qianbao.im.net.http.QBDataModel result)
	{
		if (presenter.listener != null)
		{
			presenter.listener.onFollowResult(userId, enabled);
		}
	}

	@Override
	public final void onError(com.android.volley.VolleyError error)
	{
		// On failure only the error is shown; the listener gets no call, so it keeps its prior
		// state.
		if (presenter.context != null)
		{
			Utils.showError(presenter.context, error);
		}
	}
}
