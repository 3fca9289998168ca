/*
 * Starts a one-to-one chat with the order's buyer, carrying a commodity-order message built from
 * the activity's current orderDetail so the chat opens with the order summary attached.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;
import com.galrarel.qianbao.im.utils.Utils;

 final class ChatOrderClickListener implements View.OnClickListener {
	final MerchantOrderDetailActivity activity;

	 ChatOrderClickListener(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		String productUrl = activity.orderDetail.getProductUrl();
		// Amount and unit price pass through Utils.convertQianBao2RMB before going into the
		// message; the status goes in twice, as its description and its value, and two text
		// arguments are left empty.
		ChatCommodityOrderMsg msg = ChatMsgFactory.createCommodityOrderMsgNow(
				activity.orderDetail.getSellerId(), activity.orderDetail.getOrderId(), "",
				activity.orderDetail.getProductTitle(), productUrl,
				Utils.convertQianBao2RMB(activity.orderDetail.getRawAmount()), Utils
						.convertQianBao2RMB(activity.orderDetail
								.getRawProductPrice()), activity.orderDetail
						.getProductNum(), activity.orderDetail.getStatus()
						.getDesc(), activity.orderDetail.getStatus().value(), activity.orderDetail.getBuyerId(),
				activity.orderDetail.getPayCoupon().toString(), "",
				activity.orderDetail.getSellerListDesc(), true);
		String buyerUserName = activity.orderDetail.getBuyerUserName();
		// The chat is addressed by buyer id and buyer user name, with the two other arguments
		// passed as null.
		SingleChatActivity.startSingleChatWithMsg(
				activity,
				activity.orderDetail.getBuyerId(),
				null, null, buyerUserName, msg);
	}
}
