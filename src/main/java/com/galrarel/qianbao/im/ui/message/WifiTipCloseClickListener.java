/*
 * Closes the Wi-Fi banner and clears the service's static showCoverTip flag, so later cover
 * updates that list networks leave the banner hidden.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.service.QBWifiService;

final class WifiTipCloseClickListener implements View.OnClickListener {
	final MsgCenterFragment fragment;

	WifiTipCloseClickListener(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.wifiNotifyLayout.setVisibility(View.GONE);
		QBWifiService.showCoverTip = false;
	}
}
