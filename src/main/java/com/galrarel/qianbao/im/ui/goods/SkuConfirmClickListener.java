/*
 * Confirm button handler for the spec dialog. With no selected model it shows a "请选择产品型号" toast
 * and keeps the dialog open; otherwise it closes the dialog and calls onBuyClicked.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SkuConfirmClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    SkuConfirmClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.activity.selectedModel == null) {
            ShowUtils.showToast("请选择产品型号");
        } else {
            this.activity.specDialog.dismiss();
            this.activity.onBuyClicked();
        }
    }
}
