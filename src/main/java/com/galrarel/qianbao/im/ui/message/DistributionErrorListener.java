/*
 * Volley error listener paired with the distribution-status request that DistributionLoginListener
 * starts; it keeps a reference back to that listener.
 */
package com.galrarel.qianbao.im.ui.message;

final class DistributionErrorListener implements  com.android.volley.Response.ErrorListener {
	final DistributionLoginListener outer;

	DistributionErrorListener(DistributionLoginListener outer) {
		this.outer = outer;
	}

	@Override
	public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
	}
}
