/*
 * Handles taps on the two action buttons of a merchant order row. It reads the OrderDetail that
 * OrderListAdapter stored as the button's tag, works on a copy of it, and picks a dialog or screen
 * from the button id and the order status. The adapter must set both the tag and this listener on
 * each button, and the adapter's activity is the context for every dialog and launch.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.ui.order.DispatchDetailActivity;
import com.galrarel.qianbao.im.ui.order.OrderActionDialogs;
import com.galrarel.qianbao.im.ui.order.SellerDispatchActivity;
import com.galrarel.qianbao.im.ui.order.SellerEditAmountActivity;

/**
 * 订单列表按钮事件处理
 */
final class OrderButtonClickListener implements View.OnClickListener {

    /**
     * Owning adapter; only its activity field is used here, as the host for dialogs and launched
     * screens.
     */
    final OrderListAdapter adapter;

    OrderButtonClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        OrderActionDialogs dialogs = new OrderActionDialogs();
        // A button without a tag does nothing. The clone below gives the dialog or screen its own
        // copy, and if cloning fails the original tagged object is used instead.
        OrderDetail orderDetail = (OrderDetail) v.getTag();
        if (orderDetail != null) {
            try {
                orderDetail = (OrderDetail) orderDetail.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // Status and button pairs not listed here do nothing, e.g. button 2 on a CLOSE order.
            switch (v.getId()) {
                case R.id.operate_button_1:
                {
                    if (orderDetail.getStatus() == OrderDetail.OrderStatus.PAY_PENDING) {  // 关闭订单
                        dialogs.showSellerCancelDialog(adapter.activity, orderDetail);
                    } else if (orderDetail.getStatus() == OrderDetail.OrderStatus.RECEIVED_PENDING) {  // 延期收货
                        dialogs.showDelayReceiveDialog(adapter.activity, orderDetail);
                    }
                }
                break;

                case R.id.operate_button_2:
                {
                    if (orderDetail.getStatus() == OrderDetail.OrderStatus.PAY_PENDING) {  // 修改价格
                        SellerEditAmountActivity.launch(adapter.activity, 0, orderDetail);
                    } else if (orderDetail.getStatus() == OrderDetail.OrderStatus.SHIPPED_PENDING) {  // 去发货
                        SellerDispatchActivity.launchByIds(adapter.activity,
                                0, orderDetail.getOrderId(), orderDetail.getBuyerId());
                    } else if(orderDetail.getStatus() == OrderDetail.OrderStatus.RECEIVED_PENDING
                            || orderDetail.getStatus() == OrderDetail.OrderStatus.SUCCESS){
                        //查看物流
                        DispatchDetailActivity.start(adapter.activity, orderDetail);
                    }
                }
                break;
            }
        }
    }
}
