/*
 * Handles a click by reporting it to NBSEventTrace and opening the seller's shop home through
 * ShoppingCartSupportActivity.
 */
package com.galrarel.qianbao.im.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

final class SellerShopClickListener implements View.OnClickListener {

   final OrderDetailActivity activity;
   SellerShopClickListener(OrderDetailActivity activity) {
      this.activity = activity;
   }

  @Override
public final void onClick(View v) {
     NBSEventTrace.onClickEvent(v);
     // A null or empty seller id makes the click do nothing beyond the trace.
     if (!TextUtils.isEmpty(activity.orderDetail.getSellerId())) {
        ShoppingCartSupportActivity.openShopHome(activity, activity.orderDetail.getSellerId());
     }
  }
}
