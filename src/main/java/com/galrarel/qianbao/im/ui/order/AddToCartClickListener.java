/*
 * Opens the product page for one ordered goods item when its view is tapped, passing the hosting
 * order-detail activity and that item's product id to
 * ShoppingCartSupportActivity.openProductShare.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.order.GoodsInfoInOrder;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

 final class AddToCartClickListener implements View.OnClickListener {
	final MerchantOrderDetailActivity activity;
	final GoodsInfoInOrder order;
	 AddToCartClickListener(MerchantOrderDetailActivity activity,
			GoodsInfoInOrder order) {
		this.activity = activity;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		// The click is reported to the tracing hook before the page opens.
		NBSEventTrace.onClickEvent(v);
		ShoppingCartSupportActivity.openProductShare(
				activity,
				order.getProductId());
	}
}
