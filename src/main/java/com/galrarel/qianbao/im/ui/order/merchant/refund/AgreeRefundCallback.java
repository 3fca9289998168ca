/*
 * Result callback passed to RefundHelper by the agree-refund click listener; it keeps a reference
 * to the listener that created it.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import com.galrarel.qianbao.im.ui.goods.RefundHelper;

/**
 * Holds the AgreeRefundListener whose click started the refund flow.
 */
final class AgreeRefundCallback implements RefundHelper.RefundCallback {
	final AgreeRefundListener listener;

	AgreeRefundCallback(AgreeRefundListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onRefundResult(boolean success) {
	}
}
