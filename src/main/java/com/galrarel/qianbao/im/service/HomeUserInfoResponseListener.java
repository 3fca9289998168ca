/*
 * Handles a home-user-info reply whose result must be a QBDataResponse, the type
 * HomeUserInfoResponseType describes. A null response or null data only clears the cache when
 * clearOnFail is set, and then returns with no broadcast or service callback.
 */
package com.galrarel.qianbao.im.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

final class HomeUserInfoResponseListener implements com.android.volley.Response.Listener {

	final QianBaoService service;
	final boolean clearOnFail;
	HomeUserInfoResponseListener(QianBaoService service, boolean clearOnFail) {
		this.service = service;
		this.clearOnFail = clearOnFail;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(com.android.volley.Request request, Object result) {
		QBDataResponse response = (QBDataResponse) result;
		if ((response == null) || (response.getData() == null)) {// 数据请求异常
			if (clearOnFail) {
				HomeUserInfo.getInstance().clearHomeUserInfo();
			}
			return;
		}
		// Saves before broadcasting, so receivers of "get_home_user_info_ok" and "request_ok" read
		// the new data.
		HomeUserInfo.getInstance().saveHomeUserInfo((HomeUserInfo) response.getData());
		Intent okIntent = new Intent("get_home_user_info_ok");
		LocalBroadcastManager.getInstance(service).sendBroadcast(okIntent);
		service.onUserInfoUpdated();
		Intent intent = new Intent();
		intent.setAction("request_ok");
		LocalBroadcastManager.getInstance(QianBaoService.instance).sendBroadcast(intent);
	}
}
