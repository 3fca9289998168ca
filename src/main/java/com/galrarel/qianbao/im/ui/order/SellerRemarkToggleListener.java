/*
 * Expands or collapses the seller remark on the merchant order detail screen in the same way as
 * the buyer remark toggle, but through sellerRemarkToggle, sellerRemarkView and getSellerRemark.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SellerRemarkToggleListener implements View.OnClickListener {
	final MerchantOrderDetailActivity activity;
	 SellerRemarkToggleListener(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The toggle label is the state: 更多 expands to unlimited lines, sets 收起 and shows the more
		// view; any other label returns to two lines and 更多.
		if ("更多".equals(activity.sellerRemarkToggle.getText().toString())) {
			activity.sellerRemarkView.setMaxLines(Integer.MAX_VALUE);
			activity.sellerRemarkView
					.setMoreTextContent("商家留言 : " + activity.orderDetail.getSellerRemark());
			activity.sellerRemarkToggle.setText("收起");
			activity.sellerRemarkView.invalidate();
			activity.sellerRemarkView.setMoreViewVisibility(View.VISIBLE);
		} else {
			activity.sellerRemarkView.setMaxLines(2);
			activity.sellerRemarkView
					.setMoreTextContent("商家留言 : " + activity.orderDetail.getSellerRemark());
			activity.sellerRemarkToggle.setText("更多");
			activity.sellerRemarkView.invalidate();
		}
	}
}
