/*
 * Handles a click by sending a praise request for the current order to
 * OrderDetailActivity.PRAISE_URL, with the seller, order, product and first SKU ids. Success goes
 * to PraiseResponseListener and failure goes to the activity's shared mErrorListener.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

import org.json.JSONException;
import org.json.JSONObject;

final class PraiseClickListener implements View.OnClickListener {

   final OrderDetailActivity activity;

   PraiseClickListener(OrderDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      NBSEventTrace.onClickEvent(v);

      JSONObject params = new JSONObject();
      try {
         params.put("sellerId", this.activity.orderDetail.getSellerId());
         params.put("orderId", this.activity.orderDetail.getOrderId());
         params.put("spuId", this.activity.orderDetail.getProductId());
         // Only the first product's SKU id is sent. The product list needs at least one entry, or
         // get(0) throws before any request is made.
         params.put("skuId",  this.activity.orderDetail.getProductList().get(0).getSkuId());
      } catch (JSONException e) {
         e.printStackTrace();
      }

      activity.getDataFromServer(OrderDetailActivity.PRAISE_URL, params, QBStringDataModel.class, new PraiseResponseListener(this), activity.mErrorListener);
   }
}
