/*
 * Opens the trade manager from the order entries on the merchant page, passing the tab in the
 * "position" extra: 1 for wait-pay, 2 for wait-send, 3 for wait-archive, and 0 for all orders or
 * any other view. Nothing opens while checkSellerAgreement reports an unsigned agreement, since
 * that call opens the agreement page instead. Request code 4097 makes MerchantActivity reload
 * counts on return.
 */
package com.galrarel.qianbao.im.ui.merchant;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.order.merchant.TradeManagerActivity;

final class OrderEntryClickListener implements View.OnClickListener {
    final MerchantActivity activity;

    OrderEntryClickListener(MerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!activity.checkSellerAgreement(false)) {
            int position = 0;
            // 查看全部传递0，其余入口传递对应位置
            switch (v.getId()) {
                case R.id.my_order_wait_pay_rl:
                    position = 1;
                    break;
                case R.id.my_order_wait_send_rl:
                    position = 2;
                    break;
                case R.id.my_order_wait_archive_rl:
                    position = 3;
                    break;
                default:
                    break;
            }
            Intent toOrderPage = new Intent(activity, TradeManagerActivity.class);
            toOrderPage.putExtra("position", position);
            activity.startActivityForResult(toOrderPage, 4097);
        }
    }
}
