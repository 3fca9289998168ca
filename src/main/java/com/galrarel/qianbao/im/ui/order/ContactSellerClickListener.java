/*
 * Handles a click on the order detail screen by opening a chat with the seller, pre-filled with an
 * order card message. The handler copies the order's ids, title, product URL, amounts, quantity,
 * status, buyer and coupon into a ChatCommodityOrderMsg. It then picks the chat screen from the
 * seller's shop type.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.ui.message.PublisherChatActivity;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;
import com.galrarel.qianbao.im.utils.Utils;

final class ContactSellerClickListener implements View.OnClickListener {

   final OrderDetailActivity activity;
   ContactSellerClickListener(OrderDetailActivity activity) {
      this.activity = activity;
   }

  @Override
public final void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    String proUrl = this.activity.orderDetail.getProductUrl();
    // Both amounts are read as raw values and passed through Utils.convertQianBao2RMB before they
    // go into the message. The coupon is sent as the text from getPayCoupon().toString().
    ChatCommodityOrderMsg chat = ChatMsgFactory.createCommodityOrderMsgNow(activity.orderDetail.getSellerId(), activity.orderDetail.getOrderId(), "",
             activity.orderDetail.getProductTitle(), proUrl,
             Utils.convertQianBao2RMB(this.activity.orderDetail.getRawAmount()), Utils.convertQianBao2RMB(this.activity.orderDetail.getRawProductPrice()),
             this.activity.orderDetail.getProductNum(), this.activity.orderDetail.getStatus().getDesc(),
             this.activity.orderDetail.getStatus().value(), this.activity.orderDetail.getBuyerId(),
             this.activity.orderDetail.getPayCoupon().toString(), "", this.activity.orderDetail.getBuyerListDesc(), false);
    
    String sellername = this.activity.orderDetail.getSellerUserName();
    // Shop type 2 opens PublisherChatActivity, and any other value opens SingleChatActivity. Both
    // receive the seller id, the seller user name and the same message.
    if (this.activity.orderDetail.getShopType() == 2) {
       PublisherChatActivity.startPublisherChatWithMsg(this.activity, activity.orderDetail.getSellerId(), null, null, sellername, chat);
    } else {
       SingleChatActivity.startSingleChatWithMsg(this.activity, this.activity.orderDetail.getSellerId(), null, null, sellername, chat);
    }
  }
}
