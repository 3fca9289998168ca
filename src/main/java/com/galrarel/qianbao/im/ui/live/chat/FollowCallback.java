/*
 * Reports the result of the follow request sent by LiveRoomPresenter.updateFollow to the room
 * listener. It carries the request's arguments so the listener knows which room and user the
 * result concerns.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class FollowCallback
	implements LiveCallback<com.galrarel.qianbao.im.net.http.QBDataModel>
{

	final LiveRoomPresenter presenter;
	final String roomId;
	final String userId;
	final String info;
	final boolean isFollow;
	final int type;

	FollowCallback(LiveRoomPresenter presenter, String roomId, String userId, String info, boolean isFollow, 
              int type)
	{
		this.presenter = presenter;
		this.roomId = roomId;
		this.userId = userId;
		this.info = info;
		this.isFollow = isFollow;
		this.type = type;
	}

	@Override
	public final void onSuccess(com.galrarel.qianbao.im.net.http.QBDataModel result)
	{
		// On success the stored arguments are passed to onRoomCreated; nothing from the response
		// body is read.
		if (presenter.listener != null)
		{
			presenter.listener.onRoomCreated(roomId, userId, info, isFollow, type);
		}
	}

	@Override
	public final void onError(com.android.volley.VolleyError error)
	{
		// On failure the error is shown, and onComplete still tells the listener the request
		// ended. Each null check skips its step once release() has cleared that field.
		if (presenter.context != null)
		{
			Utils.showError(presenter.context, error);
		}
		if (presenter.listener != null)
		{
			presenter.listener.onComplete();
		}
	}
}
