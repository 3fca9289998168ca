package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 确认修改点击事件
 */
final class SellerEditAmountConfirmClickListener implements View.OnClickListener {

    /**
     * Click handler for the confirm-amount button; it passes the activity to the static
     * showSubmitConfirm.
     */
    final SellerEditAmountActivity activity;

    SellerEditAmountConfirmClickListener(SellerEditAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        SellerEditAmountActivity.showSubmitConfirm(activity);
    }
}
