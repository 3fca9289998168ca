/*
 * Reacts to the Tencent IM SDK's user status events by marking the session as logged out in
 * LiveState.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.live.util.LiveLogger;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.tencent.TIMUserStatusListener;

final class UserStatusListener
	implements TIMUserStatusListener
{

	final Context context;

	UserStatusListener(Context context)
	{
		this.context = context;
	}

	@Override
	public final void onForceOffline()
	{
		// When forced offline, the flag is cleared, a toast is shown, and a broadcast with the
		// action below lets other components react.
		LiveState.loggedIn = false;
		ShowUtils.showToast("\u60A8\u7684\u5E10\u53F7\u5DF2\u5728\u5176\u5B83\u5730\u65B9\u767B\u9646");
		context.sendBroadcast(new Intent("com.galrarel.qianbao.ACTION_LOGIN_ANOTHER"));
	}

	@Override
	public final void onUserSigExpired()
	{
		// Signature expiry only clears the flag and logs; no toast or broadcast is sent.
		LiveState.loggedIn = false;
		LiveLogger.info(ImInitializer.tag, "onUserSigExpired->entered!");
	}
}
