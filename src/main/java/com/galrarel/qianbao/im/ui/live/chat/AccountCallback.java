package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.model.live.LiveAccountResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Forwards account data. For the current user it also caches the peas count and sale price in
 * LiveState.
 */
final class AccountCallback
	implements LiveCallback<LiveAccountResponse>
{
	final LiveRoomPresenter presenter;
	final boolean isSelf;
	final String liveId;
	final boolean enabled;

	AccountCallback(LiveRoomPresenter presenter, boolean isSelf, String liveId, boolean enabled)
	{
		this.presenter = presenter;
		this.isSelf = isSelf;
		this.liveId = liveId;
		this.enabled = enabled;
	}

	@Override
	public final void onSuccess(LiveAccountResponse result)
	{
		// The global values are written even if the listener has been released. This keeps
		// LiveState current after the screen closes.
		// Only the current user's own account is cached globally
		if (isSelf)
		{
			LiveState.peasNum = result.getData().getPeasNum();
			LiveState.salePrice = result.getData().getSalePrice();
		}
		if (presenter.listener != null)
		{
			presenter.listener.onAccountInfo(liveId, enabled, result.getData());
		}
	}

	/**
	 * No listener call on error, so any cached LiveState values stay as they were.
	 */
	@Override
	public final void onError(com.android.volley.VolleyError error)
	{
		if (presenter.context != null)
		{
			Utils.showError(presenter.context, error);
		}
	}
}
