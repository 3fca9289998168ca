package com.galrarel.qianbao.im.ui.message;

final class DistributionErrorListener implements  com.android.volley.u.a_2 {
	final DistributionLoginListener outer;

	DistributionErrorListener(DistributionLoginListener outer) {
		this.outer = outer;
	}

	/**
	 * Errors are ignored, so showPubMsgDot keeps its last value.
	 */
	@Override
	public void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
	}
}
