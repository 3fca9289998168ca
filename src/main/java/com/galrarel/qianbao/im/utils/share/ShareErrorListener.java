/*
 * Volley error listener paired with the request sent by ShareLoginListener; onErrorResponse has an
 * empty body, so a failed request gives the user no feedback.
 */
package com.galrarel.qianbao.im.utils.share;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

class ShareErrorListener implements Response.ErrorListener{
	private final ShareLoginListener outer;

	ShareErrorListener(ShareLoginListener outer) {
		this.outer = outer;
	}
	@Override
	public void onErrorResponse(Request<?> request, VolleyError error) {
		
	}
}
