package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * Clears the navigation key so a later refresh can retry.
 */
final class NavigationErrorListener implements u.a_2 {
	final HomepageManager	owner;

	NavigationErrorListener(HomepageManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(q<?> volleyError, ab error) {
		this.owner.loadingKeys.remove("D");
	}
}
