/*
 * Opens the merchant detail screen for the merchant given at construction, using the adapter's
 * context. A holder reused for another merchant needs a new listener, or taps keep opening the old
 * merchant.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.car.CarMerchantModel;
import com.galrarel.qianbao.im.ui.cooya.car.merchant.MerchantDetailActivity;

// 门店点击监听器
final class MerchantClickListener implements View.OnClickListener {

    private CarWashAdapter.MerchantViewHolder holder;
    private CarMerchantModel merchant;

    MerchantClickListener(CarWashAdapter.MerchantViewHolder holder, CarMerchantModel merchant) {
        this.holder = holder;
        this.merchant = merchant;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        MerchantDetailActivity.start(holder.adapter.context, merchant);
    }
}
