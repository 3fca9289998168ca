/*
 * Passes the gift activity data loaded by LiveRoomPresenter.loadGiftActivity to the room listener.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.model.live.GiftActivityResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;

final class GiftActivityCallback
	implements LiveCallback<GiftActivityResponse>
{

	final LiveRoomPresenter presenter;

	GiftActivityCallback(LiveRoomPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public final void onSuccess(GiftActivityResponse result)
	{
		// Skipped once release() has cleared the listener.
		if (presenter.listener != null)
		{
			presenter.listener.onGiftActivity(result.getData());
		}
	}

	/**
	 * Failures are dropped silently: no error is shown and the listener is not called.
	 */
	@Override
	public final void onError(com.android.volley.VolleyError error)
	{
	}
}
