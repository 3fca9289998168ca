/*
 * Result callback passed to RefundHelper by the confirm-receipt click listener; it holds a
 * reference back to that listener.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import com.galrarel.qianbao.im.ui.goods.RefundHelper;

final class ConfirmReceiptCallback implements RefundHelper.RefundCallback {
	final ConfirmReceiptListener listener;

	ConfirmReceiptCallback(ConfirmReceiptListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onRefundResult(boolean success) {
	}
}
