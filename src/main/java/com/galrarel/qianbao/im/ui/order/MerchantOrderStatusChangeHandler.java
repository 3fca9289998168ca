/*
 * Listens for order state events and asks the merchant order detail screen to reload when an event
 * concerns the order it shows. Each event carrying an OrderDetail goes through the same id check;
 * arbitration and countdown events are ignored.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.ui.order.merchant.OrderStateListener;

final class MerchantOrderStatusChangeHandler implements
		OrderStateListener {
	final MerchantOrderDetailActivity activity;
	 MerchantOrderStatusChangeHandler(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Posts message 0 to the activity's handler instead of refreshing directly, so the reload runs
	 * on that handler's looper; events for other orders are dropped.
	 */
	private void refreshIfCurrentOrder(OrderDetail detail) {
		String orderId = detail.getOrderId();
		if (activity.orderId.equals(orderId)) {
			activity.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onArbitration() {
		
	}

	@Override
	public void onPriceChanged(OrderDetail order) {
		refreshIfCurrentOrder(order);
	}

	@Override
	public void onOrderCancelled(OrderDetail order) {
		refreshIfCurrentOrder(order);
	}

	@Override
	public void onOrderDelivered(OrderDetail order) {
		refreshIfCurrentOrder(order);
	}

	@Override
	public void onOrderPaid(OrderDetail order) {
		refreshIfCurrentOrder(order);
	}

	@Override
	public void onOrderReceived(OrderDetail order) {
		refreshIfCurrentOrder(order);
	}

	@Override
	public void onProlongReceive(OrderDetail order) {
		refreshIfCurrentOrder(order);
	}

	@Override
	public void onCountDown() {
		 
	}
}
