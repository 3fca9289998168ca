/*
 * Click listener for the Wi-Fi entrance: it traces the click and starts QBWifiActivity, using the
 * fragment's activity as the intent's context.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.wifi.QBWifiActivity;

final class WifiEntranceClickListener implements View.OnClickListener {
	final MsgCenterFragment fragment;

	WifiEntranceClickListener(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent startActivityIntent = new Intent(fragment.getActivity(), QBWifiActivity.class);
		fragment.startActivity(startActivityIntent);
	}
}
