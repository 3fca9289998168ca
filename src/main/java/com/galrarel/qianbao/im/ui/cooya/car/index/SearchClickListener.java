/*
 * Opens the merchant search screen with the adapter's current sortType and districtId, which
 * DistrictItemClickListener updates when the user picks from the dropdown.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

//搜索区域点击监听器
final class SearchClickListener implements View.OnClickListener {

    private CarWashAdapter.ToolsViewHolder holder;

    SearchClickListener(CarWashAdapter.ToolsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        SearchMerchantActivity.start(holder.adapter.context, holder.adapter.sortType, holder.adapter.districtId);
    }
}
