/*
 * Pay button on the order detail screen. After reporting the click, it shows a toast asking the
 * buyer to contact the seller when the order cannot be paid; otherwise it starts payment
 * verification for the order.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.ui.goods.PayVerifyHelper;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class PayOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    PayOrderClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        OrderActionDialogs orderHelper = new OrderActionDialogs();
        OrderDetail order = activity.orderDetail;
        if (!order.canPay()) {
            ShowUtils.showToast("请联系卖家修改价格");
        } else {
            // Only an authentication value of 1 counts as authenticated. The amount is passed as
            // text, and PayResultCallback receives the outcome along with this order and activity.
            boolean authenticated = order.getAuthentication() == 1;
            new PayVerifyHelper().startPay(activity, order.getOrderId(), order.getBuyerId(),
                    order.getAmountInQianBao().toString(), "0", authenticated,
                    new PayResultCallback(orderHelper, order, activity));
        }
    }
}
