/*
 * Handles a tap on a region row by selecting that position in the adapter, which updates the
 * highlight, and then reporting the position to the adapter's listener if one is set.
 */
package com.galrarel.qianbao.im.ui.medical.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * <Pre>
 * 地区列表中的各个地区的点击操作
 * </Pre>
 */
final class RegionClickListener implements View.OnClickListener {
    final RegionAdapter owner;
    final int position;

    RegionClickListener(RegionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The selection is updated before the callback, so the listener already sees the new
        // selected index and name.
        owner.setSelectedIndex(position);

        if (owner.listener != null) {
            owner.listener.onRegionSelected(position);
        }
    }
}
