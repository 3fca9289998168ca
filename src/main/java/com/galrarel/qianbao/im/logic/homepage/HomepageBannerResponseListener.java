/*
 * Applies a banner response: it clears the "C" loading key, and when the server version is newer
 * than the cached one it caches the raw packets, swaps the data into each matching block node and
 * reposts the display list.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomepageNode;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomepageBanner;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

final class HomepageBannerResponseListener implements Response.Listener<QBDataResponse<HomepageBanner>> {
	final HomepageManager	owner;
	final int				version;

	HomepageBannerResponseListener(HomepageManager owner, int version) {
		this.owner = owner;
		this.version = version;
	}

	@Override
	public final void onResponse(Request<?> volleyRequest, QBDataResponse<HomepageBanner> gsonResponse) {
		// The key is removed first, so a later check can retry even when the data below is
		// rejected.
		this.owner.loadingKeys.remove("C");

		HomepageBanner data = gsonResponse.getData();
		// The version is the cached one passed in by VersionRefreshThread; for example, cached 3
		// and response 4 saves, while a response of 3 is ignored.
		if (data != null && data.getVersion() > version) {
			HomepageCache.getInstance(QianbaoApplication.getInstance()).saveBlock("C", data.getVersion(), data.isActive(), ((NonCertifiedJsonRequest) volleyRequest).getResponsePackets());

			for (HomepageNode n : owner.homepageNodes) {
				if (n.isBlock() && n.getNodeType().equals("C"))
					try {
						// If replaceData throws IllegalArgumentException, that node keeps its old
						// data and no repost is made for it.
						n.replaceData(data);
						this.owner.postDisplayItems(this.owner.homepageNodes);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
			}
		}
	}
}
