/*
 * Reacts to each broadcast it is registered for by logging the intent action and starting
 * QianBaoService with the action string "65536"; onReceive stores the context first because
 * startBgService reads it from that field.
 */
package com.galrarel.qianbao.im.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galrarel.qianbao.im.service.QianBaoService;

public class ConnChangeReceiver extends BroadcastReceiver {
	public static final String TAG = "ConnectionChangeReceiver";
	private Context mContext = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, TAG + " onReceive:" + intent.getAction());
		mContext = context;
		startBgService(QianBaoService.class, "65536");
	}

	private void startBgService(Class<?> cls, String action) {
		Intent it = new Intent(mContext, cls);
		it.setAction(action);
		mContext.startService(it);
	}
}
