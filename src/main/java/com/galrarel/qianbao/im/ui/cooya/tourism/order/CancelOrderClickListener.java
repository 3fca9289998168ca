/*
 * Click handler on an order list row that asks the user to confirm cancelling. The dialog's
 * confirm callback is given this listener so it can read the adapter and the order model held
 * here.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.model.ScenicOrderModel;
import com.galrarel.qianbao.im.ui.medical.dialog.CommonDialog;

final class CancelOrderClickListener implements View.OnClickListener {
    final ScenicOrderAdapter adapter;
    final ScenicOrderModel model;

    CancelOrderClickListener(ScenicOrderAdapter adapter, ScenicOrderModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        // The click is reported to the tracing agent before any handling.
        NBSEventTrace.onClickEvent(v);

        CommonDialog dialog = new CommonDialog(adapter.activity);
        dialog.setTitle("温馨提示");
        dialog.setContent("确定取消此订单吗？");
        dialog.setCallback(new CancelOrderConfirmListener(this));
        dialog.show();
    }
}
