/*
 * Click handler for the contact-buyer button. It packs the tagged refund item into a
 * commodity-order chat message, then opens a one-to-one chat with the buyer that carries that
 * message.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.order.Product;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;
import com.galrarel.qianbao.im.utils.Utils;

final class ContactBuyerListener implements View.OnClickListener {
	final RefundListAdapter adapter;

	ContactBuyerListener(RefundListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		RefundListItem item = (RefundListItem) v.getTag();
		if (item != null) {
			// Only the first product goes into the message. With a null or empty product list a
			// blank Product stands in, so the getters below still have an object to read.
			Product product = (item.getProductList() != null && item.getProductList().size() > 0) ? item
					.getProductList().get(0) : new Product();
			// All three amounts are built as strings from their long values and passed through
			// Utils.convertQianBao2RMB, so the message carries the converted strings rather than
			// the raw longs.
			String strOrderCount = Utils.convertQianBao2RMB(Long.toString(item.getPayTotalCount()));
			String strProductPrice = Utils.convertQianBao2RMB(Long.toString(product.getProductPrice()));
			String strStatusReturnCount = Utils.convertQianBao2RMB(Long.toString(item.getRefundTotalCount()));

			ChatCommodityOrderMsg orderMsg = ChatMsgFactory.createCommodityOrderMsgNow(String.valueOf(item
					.getSellerId()), String.valueOf(item.getOrderId()), String.valueOf(item.getRefundOrderId()),
					product.getProductName(), product.getImgUrl(), strOrderCount, strProductPrice, ""
							+ product.getProductNum(), OrderDetail.SubOrderStatus.getDesc(item.getStatus()), item
							.getStatus(), String.valueOf(item.getBuyerId()), String.valueOf(item.getRefundCoupon()),
					strStatusReturnCount, item.getStatusDesc(), true);
			// The chat is opened by buyer id and buyer nickname with the prepared message; the two
			// null arguments are passed as they are.
			SingleChatActivity.startSingleChatWithMsg(adapter.activity, String.valueOf(item.getBuyerId()), null, null,
					item.getBuyerNickName(), orderMsg);
		}
	}
}
