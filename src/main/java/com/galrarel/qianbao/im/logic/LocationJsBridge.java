/*
 * Exposes the current longitude and latitude to page JavaScript, and lets the page show a
 * two-button dialog asking the user to turn on location services. The confirm button is handled by
 * GpsSettingsCallback, which reaches back into the activity kept here.
 */
package com.galrarel.qianbao.im.logic;

import android.webkit.JavascriptInterface;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.WapJsBridge;
import com.galrarel.qianbao.im.utils.AlertDialogUtil;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

public abstract class LocationJsBridge extends WapJsBridge {
	/**
	 * Package-visible so that GpsSettingsCallback can start the settings screen from it.
	 */
	BaseActivity activity;

	public LocationJsBridge(BaseActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@JavascriptInterface
	public double getLon() {
		// Both getters read the one static location object shared through QianbaoMapUtil.
		return QianbaoMapUtil.qianbaoLocation.getLongitude();
	}

	@JavascriptInterface
	public double getLat() {
		return QianbaoMapUtil.qianbaoLocation.getLatitude();
	}

	@JavascriptInterface
	public void showGpsWarning() {
		AlertDialogUtil.getInstance().CurstomAlertCenterMsg(activity,
				"定位服务未开启" + "\r\n" + "请在系统设置中开启定位服务", "暂不", "去设置",
				new GpsSettingsCallback(this));
	}

}
