/*
 * Row click handler that passes the item at the position captured at bind time to the adapter's
 * OnItemClickListener. It does nothing when no listener is set or the view is null.
 */
package com.galrarel.qianbao.im.ui.community.order.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PositionClickListener implements View.OnClickListener {

    private int position;

    private final BaseListAdapter owner;

    PositionClickListener(BaseListAdapter baseListAdapter, int pos) {
        this.owner = baseListAdapter;
        this.position = pos;
    }

    @Override
    public void onClick(@Nullable View v) {
        NBSEventTrace.onClickEvent(v);
        if (owner.listener != null && v != null) {
            owner.listener.onItemClick(owner.items.get(position));
        }
    }
}
