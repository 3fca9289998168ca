/*
 * Callback that ignores both outcomes of its request. LiveRoomPresenter.updateShopStatus uses it,
 * so a failed shop update shows no error and calls no listener.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.ui.live.request.LiveCallback;

final class EmptyCallback
	implements LiveCallback<com.galrarel.qianbao.im.net.http.QBDataModel>
{

	final LiveRoomPresenter presenter;

	EmptyCallback(LiveRoomPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public final void onSuccess(com.galrarel.qianbao.im.net.http.QBDataModel result)
	{
	}

	@Override
	public final void onError(com.android.volley.VolleyError error)
	{
	}
}
