/*
 * Receives the Wi-Fi cover broadcast from QBWifiService and passes its list of available networks
 * to the fragment's static update helper.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.im.model.wifi.QBWifiInfo;
import com.galrarel.qianbao.im.service.QBWifiService;

import java.io.Serializable;
import java.util.List;

final class WifiCoverReceiver extends BroadcastReceiver {
	final MsgCenterFragment fragment;

	WifiCoverReceiver(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	// 接收 QBWifiService 广播的可用 WIFI 列表
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (QBWifiService.ACTION_WIFI_COVER.equals(action)) {
			// A broadcast without this extra passes null on to updateWifiCover.
			Serializable wifiInfoLis = intent.getSerializableExtra("wifi_cover_key");
			List<QBWifiInfo> list = (List<QBWifiInfo>) wifiInfoLis;
			MsgCenterFragment.updateWifiCover(fragment, list);
		}
	}
}
