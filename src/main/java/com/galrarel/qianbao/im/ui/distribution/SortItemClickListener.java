/*
 * Applies a chosen sort option to a DisOrderView and its paired otherView alike, so both hold the
 * same index and label. It then refreshes the option list and closes the popup.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SortItemClickListener implements View.OnClickListener {
    final DisOrderView.OrderAdapter adapter;
    final int position;

    SortItemClickListener(DisOrderView.OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.orderView.selectedIndex = this.position;
        adapter.orderView.otherView.selectedIndex = this.position;
        adapter.orderView.orderName.setText(adapter.orderView.orderNames[this.position]);
        adapter.orderView.otherView.orderName.setText(adapter.orderView.orderNames[this.position]);
        adapter.notifyDataSetChanged();
        // The new order is not reported here; SortPopupDismissListener reports it when the popup
        // closes.
        adapter.orderView.popupWindow.dismiss();
    }
}
