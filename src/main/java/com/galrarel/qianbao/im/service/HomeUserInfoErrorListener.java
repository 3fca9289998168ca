/*
 * Handles a failed home-user-info request. It clears the cached HomeUserInfo and shows the error
 * only when the flags given at construction ask for it. In every case it calls onUserInfoUpdated
 * and broadcasts "request_error" locally, which needs QianBaoService.instance to be set.
 */
package com.galrarel.qianbao.im.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.Utils;

final class HomeUserInfoErrorListener implements com.android.volley.Response.ErrorListener {
	final QianBaoService service;
	final boolean clearOnError;
	final boolean showError;
	
	HomeUserInfoErrorListener(QianBaoService service, boolean clearOnError, boolean showError) {
		this.service = service;
		this.clearOnError = clearOnError;
		this.showError = showError;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
		if (this.clearOnError) {
			HomeUserInfo.getInstance().clearHomeUserInfo();
		}
		if (this.showError) {
			Utils.showError(this.service.getApplicationContext(), error);
		}
		this.service.onUserInfoUpdated();
		Intent intent = new Intent();
		intent.setAction("request_error");
		LocalBroadcastManager.getInstance(QianBaoService.instance).sendBroadcast(intent);
	}
}
