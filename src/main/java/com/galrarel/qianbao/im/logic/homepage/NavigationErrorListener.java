/*
 * On a failed navigation request, removes key "D" from loadingKeys so a later version check can
 * request it again.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

final class NavigationErrorListener implements Response.ErrorListener {
	final HomepageManager	owner;

	NavigationErrorListener(HomepageManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(Request<?> volleyError, VolleyError error) {
		this.owner.loadingKeys.remove("D");
	}
}
