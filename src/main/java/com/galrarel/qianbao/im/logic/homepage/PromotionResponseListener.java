/*
 * Applies a promotion bar response: it clears the "E" loading key, and when the server version is
 * newer than the cached one it caches the raw packets, swaps the data into each matching block
 * node and reposts the display list.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomepageNode;
import com.galrarel.qianbao.im.model.homepage.nodebean.PromotionBarCollection;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

final class PromotionResponseListener implements Response.Listener<QBDataResponse<PromotionBarCollection>> {
	final HomepageManager	owner;
	final int				version;

	PromotionResponseListener(HomepageManager owner, int version) {
		this.owner = owner;
		this.version = version;
	}

	@Override
	public final void onResponse(Request<?> volleyRequest, QBDataResponse<PromotionBarCollection> gsonResponse) {
		// Removed first, so later checks may retry even if this response is rejected.
		this.owner.loadingKeys.remove("E");

		PromotionBarCollection data = gsonResponse.getData();
		// version is the cached version at request time; for example, cached 2 and response 3 is
		// saved and applied, while 2 is ignored.
		if (data != null && data.getVersion() > version) {
			HomepageCache.getInstance(QianbaoApplication.getInstance()).saveBlock("E", data.getVersion(), data.isActive(), ((NonCertifiedJsonRequest) volleyRequest).getResponsePackets());
			for (HomepageNode n : owner.homepageNodes) {
				if (n.isBlock() && n.getNodeType().equals("E"))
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
