/*
 * Applies a navigation response: it clears the "D" loading key, and when the server version beats
 * the cached one it caches the raw packets, replaces the data in each matching block node and
 * reposts the display list.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomepageNode;
import com.galrarel.qianbao.im.model.homepage.nodebean.NavigationBar;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

final class NavigationResponseListener implements Response.Listener<QBDataResponse<NavigationBar>> {
	final HomepageManager	owner;
	final int				version;

	NavigationResponseListener(HomepageManager owner, int version) {
		this.owner = owner;
		this.version = version;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void onResponse(Request<?> volleyRequest, QBDataResponse<NavigationBar> gsonResponse) {
		// Removed before any checks, so a rejected or stale response still allows a retry.
		this.owner.loadingKeys.remove("D");

		NavigationBar data = gsonResponse.getData();
		// version is the cached version at request time; for example, cached 5 and response 6 is
		// saved, while 5 or lower is dropped.
		if (data != null && data.getVersion() > version) {
			HomepageCache.getInstance(QianbaoApplication.getInstance()).saveBlock("D", data.getVersion(), data.isActive(), ((NonCertifiedJsonRequest) volleyRequest).getResponsePackets());

			for (HomepageNode n : owner.homepageNodes) {
				if (n.isBlock() && n.getNodeType().equals("D"))
					try {
						// An IllegalArgumentException from replaceData leaves that node unchanged
						// and skips its repost.
						n.replaceData(data);
						this.owner.postDisplayItems(this.owner.homepageNodes);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
			}
		}
	}
}
