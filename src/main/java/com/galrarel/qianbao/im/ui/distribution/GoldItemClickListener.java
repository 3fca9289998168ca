/*
 * Handles a tap on one fee marker. It reports the captured position to the adapter's listener,
 * then makes that the selected position and rebinds every item.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.jungly.gridpasswordview.Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class GoldItemClickListener implements View.OnClickListener {
    final int position;
    final GoldAmountAdapter adapter;

    GoldItemClickListener(GoldAmountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // With no listener set, a tap changes nothing, not even the highlight.
        if (adapter.selectListener != null) {
            Util.dp2px(adapter.context, 15);
            adapter.selectListener.onIndexSelected(this.position);
            adapter.selectedPosition = this.position;
            adapter.notifyDataSetChanged();
        }
    }
}
