package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * Only clears the in-flight key, so the next refresh can request the hover button again.
 */
final class HoverBtnErrorListener implements u.a_2 {
	final HomepageManager	owner;

	HoverBtnErrorListener(HomepageManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(q<?> volleyError, ab error) {
		this.owner.loadingKeys.remove("I");
	}
}
