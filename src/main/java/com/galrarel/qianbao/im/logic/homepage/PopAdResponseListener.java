/*
 * Handles the pop ad response: it clears key "J", and when the server ad is newer than the cached
 * one it caches the raw packets and delivers the new ad. Otherwise it delivers the cached ad given
 * at creation, so the listener is called on every successful response.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage2.PopAdCallback;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomePagePopAd;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

final class PopAdResponseListener implements Response.Listener<QBDataResponse<HomePagePopAd>> {
	final HomepageManager	owner;
	final int				version;
	final PopAdCallback		listener;
	final HomePagePopAd		popAd;

	PopAdResponseListener(HomepageManager owner, int loadPopAdVersion, PopAdCallback listener, HomePagePopAd popAd) {
		this.owner = owner;
		this.version = loadPopAdVersion;
		this.listener = listener;
		this.popAd = popAd;
	}

	@Override
	public final void onResponse(Request<?> request, QBDataResponse<HomePagePopAd> response) {
		owner.loadingKeys.remove("J");

		HomePagePopAd data = (HomePagePopAd) response.getData();
		// version is -1 when nothing was cached; for example, cached -1 and response 0 saves and
		// delivers the new ad, while a response equal to the cached version delivers the old one.
		if (data != null && data.getVersion() > version) {
			HomepageCache.getInstance(QianbaoApplication.getInstance()).saveBlock("J", data.getVersion(), data.isActive(), ((NonCertifiedJsonRequest) request).getResponsePackets());
			if (listener != null) {
				this.listener.onPopAdReady(data);
			}
		} else {
			if (this.listener != null) {
				this.listener.onPopAdReady(this.popAd);
			}
		}
	}
}
