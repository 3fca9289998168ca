/*
 * On a failed pop ad request, clears key "J" so a later check can retry, and still gives the
 * listener the cached ad captured at request time, which may be null, so the callback fires even
 * on failure.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.homepage2.PopAdCallback;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomePagePopAd;

final class PopAdErrorListener implements Response.ErrorListener {
	final HomepageManager	owner;
	final PopAdCallback		listener;
	final HomePagePopAd		popAd;

	PopAdErrorListener(HomepageManager owner, PopAdCallback listener, HomePagePopAd popAd) {
		this.owner = owner;
		this.listener = listener;
		this.popAd = popAd;
	}

	@Override
	public final void onErrorResponse(Request<?> volleyError, VolleyError error) {
		this.owner.loadingKeys.remove("J");
		if (this.listener != null) {
			this.listener.onPopAdReady(this.popAd);
		}
	}
}
