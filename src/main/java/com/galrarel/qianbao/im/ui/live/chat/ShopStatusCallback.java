/*
 * Turns the product display flag returned for LiveRoomPresenter.loadShopStatus into the boolean
 * passed to the listener's onBlockResult.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.model.live.ShopMerchantResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.ui.live.callback.LiveRoomCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class ShopStatusCallback
	implements LiveCallback<ShopMerchantResponse>
{

	final LiveRoomPresenter presenter;
	final String liveId;

	ShopStatusCallback(LiveRoomPresenter presenter, String liveId)
	{
		this.presenter = presenter;
		this.liveId = liveId;
	}

	@Override
	public final void onSuccess(ShopMerchantResponse result)
	{
		// hidden stays true only when getIfDisPlay() returns 0. Any other value, for example 1 or
		// 2, gives hidden = false.
		boolean hidden = true;
		if (presenter.listener != null)
		{
			LiveRoomCallback liveroomcallback = presenter.listener;
			String id = liveId;
			if (result.getData().getIfDisPlay() != 0)
			{
				hidden = false;
			}
			liveroomcallback.onBlockResult(id, hidden);
		}
	}

	@Override
	public final void onError(com.android.volley.VolleyError error)
	{
		// Errors are shown, but the listener is not told.
		if (presenter.context != null)
		{
			Utils.showError(presenter.context, error);
		}
	}
}
