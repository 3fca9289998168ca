/*
 * Updates the Wi-Fi banner and the system notification from a list of available networks.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.galrarel.qianbao.im.model.wifi.QBWifiInfo;
import com.galrarel.qianbao.im.service.QBWifiService;
import com.galrarel.qianbao.im.service.WifiNotifier;

import java.util.List;

final class WifiCoverUpdateRunnable implements Runnable {
	final MsgCenterFragment fragment;
	final List<QBWifiInfo> wifis;

	WifiCoverUpdateRunnable(MsgCenterFragment fragment, List<QBWifiInfo> wifiList) {
		this.fragment = fragment;
		wifis = wifiList;
	}

	@Override
	public void run() {
		// An empty list hides the banner and cancels the notification even after the user has
		// closed the tip.
		if (wifis.isEmpty()) {
			fragment.wifiNotifyLayout.setVisibility(View.GONE);
			// cancel wifi
			// notification
			WifiNotifier.getInstance().cancelNotification();
		} else if (QBWifiService.showCoverTip) {
			fragment.wifiNotifyLayout.setVisibility(View.VISIBLE);

			// Only the first network in the list is named in the banner and the notification.
			QBWifiInfo wifi = wifis.get(0);
			fragment.wifiNotifyText.setText("当前有可用的星云WIFI:" + wifi.getWifiName());
			// notification
			WifiNotifier.getInstance().showNotification(wifi);
		}
	}
}
