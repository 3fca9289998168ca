/*
 * Converts the visibility value returned for LiveRoomPresenter.loadStreamStatus into the flag
 * passed to onMuteResult.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.model.live.StreamStatusInfo;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.ui.live.callback.LiveRoomCallback;

final class StreamStatusCallback
	implements LiveCallback<StreamStatusInfo>
{

	final LiveRoomPresenter presenter;
	final String liveId;

	StreamStatusCallback(LiveRoomPresenter presenter, String liveId)
	{
		this.presenter = presenter;
		this.liveId = liveId;
	}

	@Override
	public final void onSuccess(StreamStatusInfo result)
	{
		boolean visible = true;
		if (presenter.listener != null)
		{
			LiveRoomCallback liveroomcallback = presenter.listener;
			String id = liveId;
			// Only exactly 1 counts as visible; 0, 2 or any other value yields false.
			if (result.getData().getVisible() != 1)
			{
				visible = false;
			}
			liveroomcallback.onMuteResult(id, visible);
		}
	}

	/**
	 * Errors are ignored, so the listener hears nothing when the request fails.
	 */
	@Override
	public final void onError(com.android.volley.VolleyError error)
	{
	}
}
