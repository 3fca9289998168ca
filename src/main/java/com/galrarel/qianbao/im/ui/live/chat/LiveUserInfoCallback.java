/*
 * Returns the room user data loaded by LiveRoomPresenter.loadLiveInfo to the listener, tagged with
 * the live id it was requested for.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.model.live.LiveUserInfoResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class LiveUserInfoCallback
	implements LiveCallback<LiveUserInfoResponse>
{

	final LiveRoomPresenter presenter;
	final String liveId;

	LiveUserInfoCallback(LiveRoomPresenter presenter, String liveId)
	{
		this.presenter = presenter;
		this.liveId = liveId;
	}

	@Override
	public final void onSuccess(LiveUserInfoResponse result)
	{
		// The boolean tells the listener whether data is present: true with data here, false with
		// null in onError.
		if (presenter.listener != null)
		{
			presenter.listener.onUserInfo(liveId, true, result.getData());
		}
	}

	@Override
	public final void onError(com.android.volley.VolleyError error)
	{
		if (presenter.context != null)
		{
			Utils.showError(presenter.context, error);
		}
		if (presenter.listener != null)
		{
			presenter.listener.onUserInfo(liveId, false, null);
		}
	}
}
