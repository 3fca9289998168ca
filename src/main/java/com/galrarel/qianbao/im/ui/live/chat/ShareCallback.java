/*
 * Hands share data from LiveRoomPresenter.shareLive to the listener, together with the title
 * chosen there.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.model.live.LiveShareResponse;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class ShareCallback
	implements LiveCallback<LiveShareResponse>
{

	final LiveRoomPresenter presenter;
	final String liveId;
	final String shareTitle;

	ShareCallback(LiveRoomPresenter presenter, String liveId, String shareTitle)
	{
		this.presenter = presenter;
		this.liveId = liveId;
		this.shareTitle = shareTitle;
	}

	@Override
	public final void onSuccess(LiveShareResponse result)
	{
		if (presenter.listener != null)
		{
			presenter.listener.onShareInfo(shareTitle, result.getData());
		}
	}

	@Override
	public final void onError(com.android.volley.VolleyError error)
	{
		if (presenter.context != null)
		{
			// The context is cast to BaseActivity, so the presenter must be built with one or a
			// ClassCastException follows. The waiting dialog is hidden only on this error path.
			Utils.showError(presenter.context, error);
			((BaseActivity)presenter.context).hideWaitingDialog();
		}
	}
}
