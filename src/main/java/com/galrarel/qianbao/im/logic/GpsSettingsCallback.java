/*
 * Dialog callback for the location-services warning: confirming opens the system location settings
 * screen, and cancelling does nothing.
 */
package com.galrarel.qianbao.im.logic;

import android.content.Intent;

import com.galrarel.qianbao.im.utils.AlertDialogInterface;

final class GpsSettingsCallback implements AlertDialogInterface {
	final LocationJsBridge owner;

	GpsSettingsCallback(LocationJsBridge bridge) {
		owner = bridge;
	}

	@Override
	public final void cancel() {
	}

	@Override
	public final void initReqParams() {
		Intent settingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
		// Starts the settings screen from the bridge's own activity, with request code 0.
		owner.activity.startActivityForResult(settingsIntent, 0);
	}
}
