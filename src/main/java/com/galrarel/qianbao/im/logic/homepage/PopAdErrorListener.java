package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.logic.homepage2.PopAdCallback;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomePagePopAd;

/**
 * On failure it still reports the cached pop ad, so the caller is never left waiting.
 */
final class PopAdErrorListener implements u.a_2 {
	final HomepageManager	owner;
	final PopAdCallback		listener;
	final HomePagePopAd		popAd;

	PopAdErrorListener(HomepageManager owner, PopAdCallback listener, HomePagePopAd popAd) {
		this.owner = owner;
		this.listener = listener;
		this.popAd = popAd;
	}

	@Override
	public final void onErrorResponse(q<?> volleyError, ab error) {
		this.owner.loadingKeys.remove("J");
		if (this.listener != null) {
			this.listener.onPopAdReady(this.popAd);
		}
	}
}
