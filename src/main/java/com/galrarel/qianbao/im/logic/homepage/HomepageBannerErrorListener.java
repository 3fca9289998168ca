/*
 * On a failed banner request, removes key "C" from the manager's loadingKeys so a later version
 * check can send the request again.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

final class HomepageBannerErrorListener implements Response.ErrorListener {
	final HomepageManager	owner;

	HomepageBannerErrorListener(HomepageManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(Request<?> volleyError, VolleyError error) {
		this.owner.loadingKeys.remove("C");
	}
}
