/*
 * Sends the live room's network requests and routes each reply back to one LiveRoomCallback. Each
 * public method builds a request through LiveApi and attaches a new callback object. That object
 * keeps a reference to this presenter, plus the ids it needs to label the reply. The callbacks
 * read the presenter's listener and context only when the reply arrives, so release() should be
 * called when the screen goes away. After that, replies no longer reach the listener or show
 * errors.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import android.content.Context;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.ui.live.callback.LiveRoomCallback;

public final class LiveRoomPresenter extends LiveBaseHelper
{

	/**
	 * Package-private so the callbacks in this package can read it; null after release().
	 */
	LiveRoomCallback listener;

	public LiveRoomPresenter(Context context, LiveRoomCallback listener)
	{
		super(context);
		this.listener = listener;
	}

	public final void updateFollow(String roomId, final String liveId, final String info, final boolean isFollow, final int type)
	{
		// isFollow is sent as "1" or "0". The liveId argument is sent as the target and becomes
		// FollowCallback's userId, while roomId only travels to the listener.
		LiveApi.concern(liveId, isFollow ? "1" : "0").send(new FollowCallback(this, roomId, liveId, info, isFollow, type));
	}

	public final void updateLiveStatus(final String liveId, final boolean enabled)
	{
		// Uses sendJson rather than send; the outcome reaches the listener through onFollowResult
		// in SetStatusCallback.
		LiveApi.setBlack(liveId, enabled).sendJson(new SetStatusCallback(this, liveId, enabled));
	}

	public final void loadLiveInfo(final String liveId, String userId)
	{
		LiveApi.roomUser(userId).send(new LiveUserInfoCallback(this, liveId));
	}

	public final void loadUserStatus(final String liveId, String userId, final boolean enabled)
	{
		boolean isSelf;
		// isSelf is sent with the request and also decides whether AccountCallback caches the
		// returned values in LiveState.
		if (HomeUserInfo.getInstance().getUserId().equals(userId))
		{
			isSelf = true;
		} else
		{
			isSelf = false;
		}
		LiveApi.broadcastAccount(userId, isSelf).send(new AccountCallback(this, isSelf, liveId, enabled));
	}

	public final void updateShopStatus(String liveId, boolean enabled)
	{
		// The reply is ignored by EmptyCallback.
		LiveApi.roomInfo(liveId, enabled ? "1" : "0").send(new EmptyCallback(this));
	}

	public final void loadSystemInfo(String liveId)
	{
		LiveApi.sysMsg().send(new SystemInfoCallback(this, liveId));
	}

	public final void shareLive(String liveId, int shareType, String userId, String roomId)
	{
		// Type 1 shares a running live, anything else a replay
		String shareTitle;
		if (shareType == 1)
		{
			shareTitle = "\u76F4\u64AD\u5206\u4EAB";
		} else
		{
			shareTitle = "\u56DE\u770B\u5206\u4EAB";
		}
		// The title is chosen before the request and handed to onShareInfo together with the
		// reply.
		LiveApi.share(userId, roomId).send(new ShareCallback(this, liveId, shareTitle));
	}

	public final void loadShopStatus(final String liveId, String userId, String roomId)
	{
		LiveApi.productDisplay(userId, roomId).send(new ShopStatusCallback(this, liveId));
	}

	public final void loadStreamStatus(final String liveId, String streamId, int type)
	{
		LiveApi.statusDetail(streamId, type).send(new StreamStatusCallback(this, liveId));
	}

	public final void loadGiftActivity()
	{
		LiveApi.christmasActivity().send(new GiftActivityCallback(this));
	}

	public final void release()
	{
		// Clearing both fields makes pending callbacks skip their listener calls and error toasts;
		// this method does not cancel requests already sent.
		listener = null;
		context = null;
	}
}
