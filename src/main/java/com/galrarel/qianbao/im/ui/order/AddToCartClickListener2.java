/*
 * Handles a click by reporting it to NBSEventTrace and then opening the product share screen from
 * ShoppingCartSupportActivity. The product id comes from the order item given to the constructor,
 * and the order detail activity serves as context.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.order.GoodsInfoInOrder;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;

final class AddToCartClickListener2 implements View.OnClickListener {
   final OrderDetailActivity activity;
   final GoodsInfoInOrder order;

   AddToCartClickListener2(OrderDetailActivity activity,
         GoodsInfoInOrder order) {
      this.activity = activity;
      this.order = order;
   }

   @Override
   public final void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      ShoppingCartSupportActivity.openProductShare(this.activity, this.order.getProductId());
   }
}
