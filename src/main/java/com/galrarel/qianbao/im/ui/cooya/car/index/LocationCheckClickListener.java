/*
 * Marks the location icon checked on click, after reporting the click for tracing. It only sets
 * and never clears, so repeated clicks leave it checked.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

//定位店点击监听器
final class LocationCheckClickListener implements View.OnClickListener {

    private CarWashAdapter.ToolsViewHolder holder;

    LocationCheckClickListener(CarWashAdapter.ToolsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        holder.mLocationIcon.setChecked(true);
    }
}
