package com.galrarel.qianbao.im.ui.live.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.im.ui.live.callback.LoadCallback;

/**
 * Answers the live screens' "ACTION_IM_LOGIN" by running the live login chain; a finished login is
 * told to the open rooms by "ACTION_IM_LOGIN_SUCC".
 */
public final class LiveLoginReceiver extends BroadcastReceiver implements LoadCallback {

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        new LiveSessionManager(context, this).loadConfig();
    }

    @Override
    public void onStart() {
        context.sendBroadcast(new Intent("com.galrarel.qianbao.ACTION_IM_LOGIN_SUCC"));
    }

    @Override
    public void onFinish() {
    }
}
