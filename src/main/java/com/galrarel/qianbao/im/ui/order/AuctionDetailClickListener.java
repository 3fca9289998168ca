/*
 * Handles a click on the auction link of an order by opening HTMLViewerActivity on an auction
 * detail page. The page is built from the order's channel string.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

final class AuctionDetailClickListener implements View.OnClickListener {

   final OrderDetailActivity activity;
   AuctionDetailClickListener(OrderDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      Intent intent = new Intent(this.activity, HTMLViewerActivity.class);
      String url = null;
      // The channel must look like "<number>_<type>". For example, "123_1" splits into ["123",
      // "1"] and selects the detailU page with auctionNum=123. Any other shape, or an unknown
      // type, leaves url null, and the intent is still started with that null extra.
      String[] array = this.activity.orderDetail.getOrderChannel().split("_");
      if(array.length == 2) {
         switch (array[1]) {
            case "0":
            case "3":
               url = String.format("https://auction.example/wap/auction/detailD.htm?auctionNum=%s", array[0]);
               break;
            case "1":
               url = String.format("https://auction.example/wap/auction/detailU.htm?auctionNum=%s", array[0]);
               break;
            case "2":
               url = String.format("https://auction.example/wap/auction/detailL.htm?id=%s", array[0]);
               break;
         }
      }
      intent.putExtra("url", url);
      activity.startActivity(intent);
   }
}
