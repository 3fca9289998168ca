/*
 * Expands or collapses the buyer remark on the merchant order detail screen, using the toggle
 * button's own label as the only record of which state it is in.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class BuyerRemarkToggleListener implements View.OnClickListener {
	final MerchantOrderDetailActivity activity;
	 BuyerRemarkToggleListener(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A label of 更多 means collapsed, so this branch expands to unlimited lines, relabels to 收起
		// and shows the more view; any other label falls back to two lines.
		if ("更多".equals(activity.buyerRemarkToggle.getText().toString())) {
			activity.buyerRemarkView.setMaxLines(Integer.MAX_VALUE);
			activity.buyerRemarkView
					.setMoreTextContent("买家留言 : " + activity.orderDetail.getBuyerRemark());
			activity.buyerRemarkToggle.setText("收起");
			activity.buyerRemarkView.invalidate();
			activity.buyerRemarkView.setMoreViewVisibility(View.VISIBLE);
		} else {
			activity.buyerRemarkView.setMaxLines(2);
			activity.buyerRemarkView
					.setMoreTextContent("买家留言 : " + activity.orderDetail.getBuyerRemark());
			activity.buyerRemarkToggle.setText("更多");
			activity.buyerRemarkView.invalidate();
		}
	}
}
