package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * Clears the banner key so a later refresh can retry.
 */
final class HomepageBannerErrorListener implements u.a_2 {
	final HomepageManager	owner;

	HomepageBannerErrorListener(HomepageManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(q<?> volleyError, ab error) {
		this.owner.loadingKeys.remove("C");
	}
}
