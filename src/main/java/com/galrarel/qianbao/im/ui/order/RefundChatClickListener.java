/*
 * Opens a single chat from the refund detail screen, carrying a commodity-order message built from
 * the activity's refundInfo. It formats the refund status text and three amounts. It then hands
 * the message to SingleChatActivity together with the buyer's id and user name.
 */
package com.galrarel.qianbao.im.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;
import com.galrarel.qianbao.im.utils.Utils;

final class RefundChatClickListener implements View.OnClickListener {
	
	final RefundDetailActivity activity;
	
	RefundChatClickListener(RefundDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Without a main goods item, which is set from the first product of the refund detail, the
		// click does nothing.
		if (activity.refundInfo.goods != null) {
			// The status text is looked up first among sub-order statuses and, when that gives an
			// empty result, among order statuses; both lookups use the same refundStatus value.
			String refundStatus = OrderDetail.SubOrderStatus.getDesc(activity.refundInfo.refundStatus);
			if (TextUtils.isEmpty(refundStatus)) {
				refundStatus = OrderDetail.OrderStatus.getDesc(activity.refundInfo.refundStatus);
			}
			// productPrice is a long, refundTotalAmount first goes through parseAmount, and
			// totalPayAmount is passed as the raw string. All three are then converted by
			// Utils.convertQianBao2RMB.
			String productPrice = Utils.convertQianBao2RMB(Long.toString(activity.refundInfo.goods.productPrice));
			String refundTotalAmount = Utils.convertQianBao2RMB(RefundDetailActivity.parseAmount(activity.refundInfo.refundTotalAmount).toString());
			String totalPayAmount = Utils.convertQianBao2RMB(activity.refundInfo.totalPayAmount);
			ChatCommodityOrderMsg orderMsg = ChatMsgFactory.createCommodityOrderMsgNow(activity.refundInfo.sellerId, activity.refundInfo.orderId, 
					activity.refundInfo.refundOrderId, activity.refundInfo.goods.productName, activity.refundInfo.goods.imgUrl,
					totalPayAmount, productPrice, activity.refundInfo.goods.productNum + "", refundStatus, activity.refundInfo.refundStatus, 
					activity.refundInfo.buyerId, "0", refundTotalAmount, activity.refundInfo.sellerListDesc, true);
			// 发起聊天
			SingleChatActivity.startSingleChatWithMsg(activity, activity.refundInfo.buyerId, null, null, activity.refundInfo.buyerUserName, orderMsg);
		}
	}
	
}
