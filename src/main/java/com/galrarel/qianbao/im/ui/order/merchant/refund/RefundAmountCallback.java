/*
 * Result callback given to RefundHelper's return-goods flow; it keeps the RefundAmountListener
 * that started it.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import com.galrarel.qianbao.im.ui.goods.RefundHelper;

final class RefundAmountCallback implements RefundHelper.RefundCallback {
	final RefundAmountListener listener;

	RefundAmountCallback(RefundAmountListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onRefundResult(boolean success) {
	}
}
