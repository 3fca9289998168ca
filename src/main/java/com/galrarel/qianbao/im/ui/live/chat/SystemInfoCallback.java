/*
 * Forwards the system messages requested by LiveRoomPresenter.loadSystemInfo to the listener,
 * labelled with the live id.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.model.live.LiveSystemInfo;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;

final class SystemInfoCallback
	implements LiveCallback<LiveSystemInfo>
{

	final LiveRoomPresenter presenter;
	final String liveId;

	SystemInfoCallback(LiveRoomPresenter presenter, String liveId)
	{
		this.presenter = presenter;
		this.liveId = liveId;
	}

	@Override
	public final void onSuccess(LiveSystemInfo result)
	{
		if (presenter.listener != null)
		{
			presenter.listener.onSystemMessages(liveId, result.getData());
		}
	}

	/**
	 * No error handling: a failed request shows nothing and leaves the listener uncalled.
	 */
	@Override
	public final void onError(com.android.volley.VolleyError error)
	{
	}
}
